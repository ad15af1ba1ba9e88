/*
 * Gathers unrelated static helpers in one companion object: Bundle writes, a scope multimap kept
 * in a ScopedMap, window and tooltip compatibility calls, mapping of error-code strings to Status
 * objects, and several screens built by emitting layout nodes into a UiComposer. addScoped,
 * removeScoped and removeScope share one rule for map values: either a single scope object or a
 * ScopedSet of several, so any change to that rule must be made in all three. packTextRange and
 * coerceTextRange share one Long layout, with start in the high 32 bits and end in the low 32
 * bits. Each composable opens a restart group, works out change bits per parameter, then either
 * emits nodes or skips, and finally closes the group and stores a restart block. The other helpers
 * cover velocity sampling, a dependency cycle check, reflective provider lookup through the cached
 * threadClass and selfClass, database context selection, a cached delete icon and a small
 * least-squares fit built on dot.
 */
package utils

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import androidx.appcompat.widget.m1_2
import androidx.appcompat.widget.o1_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import async.Dispatch
import boxes.DefaultMeasurePolicy
import app.ui.card.AppCardContent
import chartcontent.ContentLambda1
import chartcontent.ContentLambda2
import chartdata.ChartEntry
import clicks.ClickWrapper
import colls.ArrayKit
import colls.EmptyLists
import colls.IterableUtil
import colls.MapUtil
import com.google.android.gms.common.api.Status
import database.AppDatabase
import database.TransactionMarker
import app.backup.DateUtils
import dbblocks.ConnectionBlock
import dbblocks.TransactionBlock
import design.UiKit
import di.ComponentDescriptor
import di.ComponentNode
import di.DependencyCycleException
import di.DependencyEdge
import di.DependencyKeyWrapper
import di.DependencyType
import feecategory.FeeCategoryWrapper
import fees.CollectedFeeDataModel
import app.entity.FeeType
import fonts.Weights
import formatting.Formats
import gestures.GestureWrapper
import graph.GraphKit
import graphics.Colors
import graphics.Shapes
import graphics.SolidFill
import helpers.Helpers
import insets.WindowImpls
import app.report.model.DocInstituteDataModel
import interaction.IdleState
import interaction.InteractionHolder
import items.ItemEntry
import items.ItemList
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Properties
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import lambdas.ComposableBlock
import lambdas.ComposableBlocks
import layoutchecks.LayoutChecks
import layouts.Arrangements
import layouts.BoxPolicies
import layouts.ColumnPolicies
import layouts.RowPolicies
import layouts.Spacers
import listkit.ListKit
import material.DividerKit
import material.IconKit
import material.TextKit
import mathchecks.MathChecks
import app.finance.model.AttendanceChartModel
import app.finance.model.FeePayment
import app.finance.model.FeeReceipt
import app.finance.model.MonthlySummeryData
import app.finance.model.StaffListItem
import modifiers.Alignments
import modifiers.ModifierCompanion
import modifiers.ModifierMaterializer
import modifiers.UiModifier
import nodes.UiNodeSetters
import org.apache.xmlbeans.XmlBeans
import org.apache.xmlbeans.XmlObject
import painting.ResourceKit
import paths.PathBuilder
import paths.PathCache
import platform.LocalsHolder
import pointer.HistoricalPoint
import pointer.PointerChange
import pointer.PointerChecks
import app.di.Icons
import res.StringRes
import richtext.RichTextBuilder
import richtext.TextRanges
import richtext.TextSpanStyle
import runtime.ComposerStatics
import runtime.RuntimeKit
import runtime.StateHolder
import runtime.UiComposer
import scatter.ScatterTables
import scatter.ScopedMap
import scatter.ScopedSet
import strutil.StringUtil
import app.image.dispatch.ExamInteractorRecompose
import textchecks.TextChecks
import textutil.TextUtil
import app.theme.AppColors
import theme.AppTypography
import theme.ThemeLocals
import units.DpValue
import units.ScreenDensity
import vectors.VectorDefaults
import vectors.VectorIcon
import vectors.VectorIconBuilder
import vectors.VerticalTo
import velocity.AxisTracker
import velocity.DataPoint
import velocity.VelocityTrackerState
import widgets.CommonComposables
import widgets.DownloadAction
import widgets.MonthChangeAction
import widgets.RestartAction
import widgets.ToggleAction
import xmlschema.SchemaTypes

abstract class AppUtils {
    companion object {
        /**
         * Cached Class object for java.lang.Thread. findProvider fills it on its first call, so
         * later lookups skip Class.forName; it stays null until then.
         */
        @JvmField
        var threadClass: Class<*>? = null

        /**
         * Cached AppUtils class. findProvider sets it only when Thread has no
         * getContextClassLoader method, and its class loader then becomes the fallback loader.
         */
        @JvmField
        var selfClass: Class<*>? = null

        @JvmField
        @Volatile
        var pathCache: PathCache? = null

        @JvmField
        @Volatile
        var pathBuilder: PathBuilder? = null

        const val DEFAULT_VALUE = 0
        const val INITIAL_VALUE = 0

        /**
         * Holds the icon built by getDeleteIcon. It is null until the first call; after that,
         * getDeleteIcon returns this stored instance instead of building a new one.
         */
        @JvmField
        var deleteIcon: VectorIcon? = null

        const val EMPTY_VALUE = 0

        @JvmStatic
        fun putBundle(bundle: Bundle, key: String, value: Bundle) {
            bundle.putBundle(key, value)
        }

        @JvmStatic
        fun putString(key: String, value: String, bundle: Bundle) {
            bundle.putString(key, value)
        }

        /**
         * Bundle.putStringArrayList accepts only an ArrayList. An argument that is already an
         * ArrayList is stored as it is, so later changes to it by the caller are visible through
         * the same object; any other list is first copied into a new ArrayList. A null key is
         * passed straight to the Bundle.
         */
        @JvmStatic
        fun putStringList(bundle: Bundle, key: String?, list: List<String>) {
            bundle.putStringArrayList(key, if (list is ArrayList<*>) list as ArrayList<String> else ArrayList(list))
        }

        /**
         * Removes one scope from the entry for key, where an entry is either one scope object
         * stored directly or a ScopedSet holding several. Returns true only when something was
         * removed. A missing key returns false at once. Unlike removeScope, a plain entry is
         * matched with == (equals), not identity.
         */
        @JvmStatic
        fun removeScoped(map: ScopedMap, key: Any?, scope: Any?): Boolean {
            val current = map.get(key)
            var removed = false
            if (current == null) {
                return false
            }
            if (current is ScopedSet) {
                val wasRemoved = current.remove(scope)
                // The key is dropped as soon as its set becomes empty, so no key is left mapping
                // to an empty ScopedSet. Removing a scope that is not in the set changes nothing
                // and returns false.
                if (wasRemoved && current.isEmpty()) {
                    map.remove(key)
                }
                return wasRemoved
            }
            // A plain entry is removed only when it equals scope. For example, with key mapped to
            // scope A, passing scope B returns false and keeps the entry.
            if (current == scope) {
                map.remove(key)
                removed = true
            }
            return removed
        }

        /** Walks every occupied slot and drops [scope] from its entry, removing entries left empty. */
        @JvmStatic
        fun removeScope(map: ScopedMap, scope: Any?) {
            // Each Long in metadata packs the control bytes of eight slots, lowest byte first.
            // lastGroup is metadata.size - 2, the index of the last group scanned. A negative
            // value, meaning fewer than two words, leaves nothing to scan.
            val metadata = map.metadata
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    // For each byte, the masked expression keeps the high bit only when that byte
                    // has its high bit set and its lowest bit clear. The result equals the
                    // constant only when every byte meets that test. Any byte with its high bit
                    // clear, which marks an occupied slot, makes the result differ, and only then
                    // is the group scanned slot by slot.
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // The count is 8 for every group before the last. For the last group,
                        // (group - lastGroup) is 0, its inverse is -1, and the unsigned shift by
                        // 31 gives 1, so the count is 7. For earlier groups the difference is
                        // negative, its inverse is non-negative and the shift gives 0.
                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            // The low byte of slots is the control byte of the current slot. A
                            // value below 128 (high bit clear) marks an occupied slot, whose key
                            // and value sit at index group * 8 + slot.
                            if ((0xffL and slots) < 128L) {
                                val index = (group shl 3) + slot
                                val key = map.keys[index]
                                val value = map.values[index]
                                val shouldRemove: Boolean
                                // Uses the same single-or-set rule as removeScoped, with two
                                // differences: a plain value is matched by identity (===), and a
                                // set is removed as soon as it ends up empty.
                                if (value is ScopedSet) {
                                    value.remove(scope)
                                    shouldRemove = value.isEmpty()
                                } else {
                                    shouldRemove = value === scope
                                }
                                if (shouldRemove) {
                                    // Removes the entry by its slot index. slots is a local copy
                                    // of the control word loaded before the inner loop, so a
                                    // removal here does not change which slots the rest of this
                                    // group visits.
                                    map.removeValueAt(index)
                                }
                            }
                            // Moves the next slot's control byte into the low 8 bits for the test
                            // above.
                            slots = slots shr 8
                        }
                        // Only the final group has fewer than 8 slots, so finishing it ends the
                        // whole scan.
                        if (slotCount != 8) {
                            return
                        }
                    }
                    if (group == lastGroup) {
                        return
                    }
                    group++
                }
            }
        }

        /**
         * Picks an implementation by API level: level 35 and up uses
         * WindowImpls.setDecorFitsApi35, levels 30 to 34 use setDecorFitsApi30, and older releases
         * change the decor view's system UI visibility directly. On that older path, true clears
         * the three bits of 0x700 and false sets them. Every other visibility bit keeps its
         * current value.
         */
        @JvmStatic
        fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 35) {
                WindowImpls.setDecorFitsApi35(window, decorFitsSystemWindows)
            } else if (sdk >= 30) {
                WindowImpls.setDecorFitsApi30(window, decorFitsSystemWindows)
            } else {
                val decorView = window.decorView
                val systemUiVisibility = decorView.getSystemUiVisibility()
                decorView.setSystemUiVisibility(
                    if (decorFitsSystemWindows) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700
                )
            }
        }

        /**
         * From API 26 the call goes straight to m1_2.a. Below that, o1_2.V2 is first cleared
         * through o1_2.b(null) if it refers to this view. A null or empty text then calls a() on
         * o1_2.W2 if it refers to this view, removes the view's long-click and hover listeners,
         * and marks the view not long-clickable. Non-empty text constructs o1_2(view, text).
         */
        @JvmStatic
        fun setTooltipText(view: View, text: CharSequence?) {
            if (Build.VERSION.SDK_INT >= 26) {
                m1_2.a(view, text)
            } else {
                val pending = o1_2.V2
                if (pending != null && pending.a === view) {
                    o1_2.b(null)
                }
                if (TextUtils.isEmpty(text)) {
                    val active = o1_2.W2
                    if (active != null && active.a === view) {
                        active.a()
                    }
                    view.setOnLongClickListener(null)
                    view.setLongClickable(false)
                    view.setOnHoverListener(null)
                } else {
                    o1_2(view, text)
                }
            }
        }

        /**
         * Reads composition local AndroidCompositionLocals_androidKt.a and discards the value,
         * then casts local b to a Context and looks up id in its resources. The cast fails if b
         * does not hold a Context, and an unknown id throws from Resources.getString.
         */
        @JvmStatic
        fun stringResource(id: Int, composer: UiComposer): String {
            composer.consume(AndroidCompositionLocals_androidKt.a)
            return (composer.consume(AndroidCompositionLocals_androidKt.b) as Context).resources.getString(id)
        }

        /**
         * Same lookup as stringResource, but args is copied and spread as format arguments. For
         * example, a resource "%1$s days" with args ["5"] yields "5 days". Too few arguments for
         * the format throws from the formatter.
         */
        @JvmStatic
        fun formattedStringResource(id: Int, args: Array<Any?>, composer: UiComposer): String {
            composer.consume(AndroidCompositionLocals_androidKt.a)
            return (composer.consume(AndroidCompositionLocals_androidKt.b) as Context).resources
                .getString(id, *Arrays.copyOf(args, args.size))
        }

        /**
         * Returns the entry's mainValue when isMainAxis is true and its crossValue otherwise.
         * index must lie inside list.items and the element there must be an ItemEntry; otherwise
         * the list access or the cast throws.
         */
        @JvmStatic
        fun itemAxisValue(isMainAxis: Boolean, list: ItemList, index: Int): Int {
            return if (isMainAxis) ((list.items as List<*>)[index] as ItemEntry).mainValue
            else ((list.items as List<*>)[index] as ItemEntry).crossValue
        }

        /**
         * Splits a message of the form CODE or CODE:detail at the first colon only, so the detail
         * may itself contain colons. Both parts are trimmed and passed to statusFromErrorCode. For
         * example, " EMAIL_EXISTS : taken " gives code "EMAIL_EXISTS" and detail "taken",
         * producing Status 17007 with message "taken". Null or empty input returns Status 17499
         * with a null message without any lookup.
         */
        @JvmStatic
        fun parseStatusMessage(statusMessage: String?): Status {
            if (TextUtils.isEmpty(statusMessage)) {
                return Status(17499, null, null, null)
            }
            val parts = statusMessage!!.split(":", limit = 2).toTypedArray()
            // The trim predicate removes every leading and trailing character whose code is at
            // most that of a space, so control characters are stripped along with spaces.
            parts[0] = parts[0].trim { it <= ' ' }
            if (parts.size > 1) {
                val second: String? = parts[1]
                if (second != null) {
                    parts[1] = second.trim { it <= ' ' }
                }
            }
            // A message without a colon leaves a single part, and the detail passed on is then
            // null.
            val list = Arrays.asList(*parts)
            if (list.size > 1) {
                return statusFromErrorCode(list[0], list[1])
            }
            return statusFromErrorCode(list[0], null)
        }

        /**
         * Maps error-code strings to Status codes by exact, case-sensitive matching. Several
         * strings share one code: for example, INVALID_EMAIL and INVALID_IDENTIFIER both map to
         * 17008, and TIMEOUT and "<<Network Error>>" both map to 17020. Any string not listed,
         * including lowercase variants, falls through to 17499.
         */
        @JvmStatic
        fun statusFromErrorCode(errorCode: String, detailedMessage: String?): Status {
            val code = when (errorCode) {
                "USER_CANCELLED" -> 18001
                "INVALID_RECIPIENT_EMAIL" -> 17033
                "WEB_CONTEXT_ALREADY_PRESENTED" -> 17057
                "INTERNAL_SUCCESS_SIGN_OUT" -> 17091
                "INVALID_IDP_RESPONSE", "INVALID_LOGIN_CREDENTIALS", "INVALID_PENDING_TOKEN" -> 17004
                "DYNAMIC_LINK_NOT_ACTIVATED" -> 17068
                "QUOTA_EXCEEDED" -> 17052
                "WEB_NETWORK_REQUEST_FAILED" -> 17061
                "INVALID_RECAPTCHA_VERSION" -> 17206
                "RECAPTCHA_NOT_ENABLED" -> 17200
                "EXPIRED_OOB_CODE" -> 17029
                "UNAUTHORIZED_DOMAIN" -> 17038
                "INVALID_OOB_CODE" -> 17030
                "MISSING_EMAIL" -> 17034
                "INVALID_CODE" -> 17044
                "INVALID_HOSTING_LINK_DOMAIN" -> 17214
                "TOKEN_EXPIRED" -> 17021
                "INVALID_TENANT_ID" -> 17079
                "ALTERNATE_CLIENT_IDENTIFIER_REQUIRED" -> 18002
                "INVALID_SESSION_INFO" -> 17046
                "SECOND_FACTOR_EXISTS" -> 17087
                "INVALID_EMAIL", "INVALID_IDENTIFIER" -> 17008
                "ADMIN_ONLY_OPERATION" -> 17085
                "MISSING_OR_INVALID_NONCE" -> 17094
                "INVALID_CERT_HASH" -> 17064
                "NO_SUCH_PROVIDER" -> 17016
                "MFA_ENROLLMENT_NOT_FOUND" -> 17084
                "MISSING_PASSWORD" -> 17035
                "CREDENTIAL_TOO_OLD_LOGIN_AGAIN" -> 17014
                "TIMEOUT", "<<Network Error>>" -> 17020
                "INVALID_REQ_TYPE" -> 17207
                "INVALID_RECAPTCHA_ACTION" -> 17203
                "OPERATION_NOT_ALLOWED", "PASSWORD_LOGIN_DISABLED" -> 17006
                "WEB_INTERNAL_ERROR" -> 17062
                "SECOND_FACTOR_LIMIT_EXCEEDED" -> 17088
                "MISSING_MFA_ENROLLMENT_ID" -> 17082
                "USER_NOT_FOUND", "EMAIL_NOT_FOUND" -> 17011
                "CAPTCHA_CHECK_FAILED" -> 17056
                "WEAK_PASSWORD" -> 17026
                "UNSUPPORTED_FIRST_FACTOR" -> 17089
                "INVALID_SENDER" -> 17032
                "MISSING_PHONE_NUMBER" -> 17041
                "INVALID_DYNAMIC_LINK_DOMAIN" -> 17074
                "MISSING_MFA_PENDING_CREDENTIAL" -> 17081
                "UNSUPPORTED_PASSTHROUGH_OPERATION" -> 17095
                "EMAIL_EXISTS" -> 17007
                "INVALID_ID_TOKEN" -> 17017
                "WEB_STORAGE_UNSUPPORTED" -> 17065
                "MISSING_CLIENT_TYPE" -> 17204
                "MISSING_RECAPTCHA_VERSION" -> 17205
                "UNVERIFIED_EMAIL" -> 17086
                "REJECTED_CREDENTIAL" -> 17075
                "INVALID_MFA_PENDING_CREDENTIAL" -> 17083
                "INVALID_VERIFICATION_PROOF" -> 17049
                "INVALID_PROVIDER_ID" -> 17071
                "CREDENTIAL_MISMATCH" -> 17002
                "WEB_CONTEXT_CANCELED" -> 17058
                "REQUIRES_SECOND_FACTOR_AUTH" -> 17078
                "MISSING_CLIENT_IDENTIFIER" -> 17093
                "INVALID_MESSAGE_PAYLOAD" -> 17031
                "RESET_PASSWORD_EXCEED_LIMIT", "TOO_MANY_ATTEMPTS_TRY_LATER" -> 17010
                "INVALID_CUSTOM_TOKEN" -> 17000
                "INVALID_PASSWORD" -> 17009
                "INVALID_RECAPTCHA_TOKEN" -> 17202
                "SESSION_EXPIRED" -> 17051
                "MISSING_CODE" -> 17043
                "FEDERATED_USER_ID_ALREADY_LINKED" -> 17025
                "MISSING_RECAPTCHA_TOKEN" -> 17201
                "USER_DISABLED" -> 17005
                "INVALID_PHONE_NUMBER" -> 17042
                "INVALID_APP_CREDENTIAL" -> 17028
                "MISSING_CONTINUE_URI" -> 17040
                "MISSING_SESSION_INFO" -> 17045
                "EMAIL_CHANGE_NEEDS_VERIFICATION" -> 17090
                "UNSUPPORTED_TENANT_OPERATION" -> 17073
                else -> 17499
            }
            // For the fallback 17499 the unknown code stays in the message. With a detail, the
            // message is Helpers.joinThree of errorCode, ":" and the detail; without one, it is
            // errorCode alone. So input "FOO:bar" ends as Status 17499 whose message comes from
            // joinThree("FOO", ":", "bar").
            if (code == 17499) {
                if (detailedMessage != null) {
                    return Status(code, Helpers.joinThree(errorCode, ":", detailedMessage), null, null)
                }
                return Status(code, errorCode, null, null)
            }
            // A recognised code keeps only the detail as its message. The message is null when the
            // original text had no colon, for example "USER_DISABLED" alone gives Status(17005,
            // null).
            return Status(code, detailedMessage, null, null)
        }

        /**
         * Emits a row holding the logo avatar (size 72) and a column of four texts: name at 14 in
         * semi-bold, then address, phone and email at 12, with sizes scaled through the current
         * screen density. changedFlags carries three bits per parameter. When data's bits are 0,
         * the composer is asked, and the result is 4 for changed or 2 for unchanged. The body is
         * skipped with skipToGroupEnd when shouldExecute declines it.
         */
        @JvmStatic
        fun SummaryCard(data: DocInstituteDataModel, composer: UiComposer, changedFlags: Int) {
            composer.startRestartGroup(1364140828)
            val dirty: Int
            if ((changedFlags and 6) == 0) {
                dirty = (if (composer.changedInstance(data)) 4 else 2) or changedFlags
            } else {
                dirty = changedFlags
            }
            // shouldExecute receives bit 0 and whether bits 0 to 1 differ from 2, the "unchanged"
            // code. When both say nothing changed, the previously emitted content is kept.
            if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val density = composer.consume(LocalsHolder.LOCAL_DENSITY) as ScreenDensity
                val modifier = ModifierCompanion.INSTANCE
                val rowModifier = c_2.e(modifier, 100f)
                val centerVertically = Alignments.CENTER_VERTICALLY
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, centerVertically, composer, 48)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap()
                val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                val factory = UiNodeSetters.nodeFactory
                // Every layout node here follows one sequence: startReusableNode; then createNode
                // with the shared factory while inserting, or useNode when reusing; then measure
                // policy, locals, key hash and modifier are pushed to the node; and finally a
                // matching end(true) closes it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                RuntimeKit.updateNode(setMeasurePolicy, composer, rowPolicy)
                val setLocalMap = UiNodeSetters.setLocalMap
                RuntimeKit.updateNode(setLocalMap, composer, rowLocals)
                val setKeyHash = UiNodeSetters.setCompositeKeyHash
                // The composite key hash is written only on insertion or when the remembered value
                // differs from the current hash, so a recomposition with an unchanged hash skips
                // this update.
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    Helpers.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = UiNodeSetters.setModifier
                RuntimeKit.updateNode(setModifier, composer, rowMaterialized)
                UiKit.profileAvatar(a_2.h(modifier, 8f), data.logoUrl, 72f, composer, 390)
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap()
                val columnMaterialized = ModifierMaterializer.materialize(composer, modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeKit.updateNode(setMeasurePolicy, composer, columnPolicy)
                RuntimeKit.updateNode(setLocalMap, composer, columnLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    Helpers.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                RuntimeKit.updateNode(setModifier, composer, columnMaterialized)
                val titleWeight = Weights.SEMI_BOLD
                val titleSize = TextUtil.toScaledSp(14.0f, 4294967296L, density)
                TextKit.Text(data.name, null, 0L, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 196608, 0, 131030)
                val addressSize = TextUtil.toScaledSp(12.0f, 4294967296L, density)
                TextKit.Text(data.address, modifier, 0L, addressSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 48, 0, 131060)
                val phoneSize = TextUtil.toScaledSp(12.0f, 4294967296L, density)
                TextKit.Text(data.phone, modifier, 0L, phoneSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 48, 0, 131060)
                val emailSize = TextUtil.toScaledSp(12.0f, 4294967296L, density)
                TextKit.Text(data.email, modifier, 0L, emailSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 48, 0, 131060)
                // The first end(true) closes the text column and the second closes the row,
                // matching the two startReusableNode calls in reverse order; swapping or dropping
                // one unbalances the node tree.
                composer.end(true)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            // When endRestartGroup returns a scope, its block is set to an ExamInteractorRecompose
            // holding data, the original changedFlags and the tag 6, for use when that scope is
            // run again.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ExamInteractorRecompose(data, changedFlags, 6)
            }
        }

        /**
         * Builds a day-by-day attendance chart for month. Entries are indexed by date. Every day
         * from DateUtils.daysOfMonth gets present, absent, late and leave points, with 0 when that
         * day has no entry, and the four series feed both a ChartCard and a ChartView. Above the
         * chart sits a header with the title and a month selector; below it, a clickable row calls
         * downloadAttendanceSummary. An empty entry list adds a no-data box inside the chart box.
         */
        @JvmStatic
        fun AttendanceContent(
            month: String,
            attendanceEntries: List<*>,
            downloadAttendanceSummary: () -> Unit,
            changeMonth: (String) -> Unit,
            composer: UiComposer,
            changedFlags: Int
        ) {
            composer.startRestartGroup(1986718162)
            var dirty: Int
            if ((changedFlags and 6) == 0) {
                dirty = (if (composer.changed(month)) 4 else 2) or changedFlags
            } else {
                dirty = changedFlags
            }
            // Lower bound for the initial capacity of the date map: any MapUtil.mapCapacity result
            // below 16 is raised to this value.
            val minCapacity = 16
            // Each parameter has its own three-bit slot: month in 0x6, attendanceEntries in 0x30,
            // downloadAttendanceSummary in 0x180 and changeMonth in 0xc00. Any slot the caller
            // left at 0 is filled by asking the composer, where the lower of the two codes means
            // unchanged.
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(attendanceEntries)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(downloadAttendanceSummary)) 256 else 128)
            }
            val flags = if ((changedFlags and 0xc00) == 0) {
                dirty or (if (composer.changedInstance(changeMonth)) 2048 else 1024)
            } else {
                dirty
            }
            // The mask 0x493 covers bit 0 and bits 1, 4, 7 and 10, which are the unchanged codes
            // 2, 16, 128 and 1024. The result equals 1170 (0x492) only when all four unchanged
            // bits are set and bit 0 is clear, and only that case lets shouldExecute skip.
            if (composer.shouldExecute(flags and 1, (flags and 0x493) != 1170)) {
                val days = DateUtils.daysOfMonth(month)
                // The size hint comes from IterableUtil.sizeOrDefault with 10 as its default and
                // is scaled by MapUtil.mapCapacity. Results below 16 are raised to minCapacity.
                val capacity = MapUtil.mapCapacity(IterableUtil.sizeOrDefault(attendanceEntries, 10))
                val initialCapacity = if (capacity >= 16) capacity else minCapacity
                val entriesByDate = LinkedHashMap<Any?, Any?>(initialCapacity)
                val iterator = attendanceEntries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    // Each entry is keyed by its date. If two entries share a date, the later one
                    // replaces the earlier. Every element must be an AttendanceChartModel, or the
                    // cast throws.
                    entriesByDate[(entry as AttendanceChartModel).date] = entry
                }
                val presentPoints = ArrayList<ChartEntry>()
                val absentPoints = ArrayList<ChartEntry>()
                val latePoints = ArrayList<ChartEntry>()
                val leavePoints = ArrayList<ChartEntry>()
                for (day in days as List<String>) {
                    // The x value is the first piece from StringUtil.splitBy on "-", parsed as a
                    // Float. For example, a day string beginning "07-" gives x = 7.0, while a
                    // first piece that is not a number throws NumberFormatException.
                    val dayNumber = (StringUtil.splitBy(day, arrayOf("-"))[0] as String).toFloat()
                    // The lookup uses the exact day string, so entry dates must use the same
                    // format as daysOfMonth. A day with no entry contributes 0 to all four series,
                    // which keeps each list as long as days.
                    val entry = entriesByDate[day] as AttendanceChartModel?
                    val present = if (entry != null) entry.presentCount else 0.0f
                    presentPoints.add(ChartEntry(dayNumber, present))
                    val absent = if (entry != null) entry.absentCount else 0.0f
                    absentPoints.add(ChartEntry(dayNumber, absent))
                    val late = if (entry != null) entry.lateCount else 0.0f
                    latePoints.add(ChartEntry(dayNumber, late))
                    val leave = if (entry != null) entry.leaveCount else 0.0f
                    leavePoints.add(ChartEntry(dayNumber, leave))
                }
                // The four lists are passed in the order present, absent, late, leave; reordering
                // them changes which series each count lands in.
                val chartData = ResourceKit.buildChartData(presentPoints, absentPoints, latePoints, leavePoints)
                // The height state is created only when the slot holds ComposerStatics.EMPTY,
                // meaning nothing is stored yet. It starts at DpValue(0) and is then reused on
                // every recomposition. The same holder goes to ContentLambda2 and is read for the
                // height of the no-data box.
                var rememberedHeight = composer.rememberedValue()
                val empty = ComposerStatics.EMPTY
                if (rememberedHeight === empty) {
                    rememberedHeight = RuntimeKit.mutableStateOf(DpValue(0f))
                    composer.updateRememberedValue(rememberedHeight)
                }
                val boxHeight = rememberedHeight as StateHolder
                val density = composer.consume(LocalsHolder.LOCAL_DENSITY) as ScreenDensity
                val modifier = ModifierCompanion.INSTANCE
                val columnModifier = UiKit.roundBoundaries(
                    composer,
                    UiKit.applyBorder(UiKit.paddingHorizontalSmall(composer, modifier), 0L, composer, 1)
                )
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap()
                val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
                val factory = UiNodeSetters.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                RuntimeKit.updateNode(setMeasurePolicy, composer, columnPolicy)
                val setLocalMap = UiNodeSetters.setLocalMap
                RuntimeKit.updateNode(setLocalMap, composer, columnLocals)
                val setKeyHash = UiNodeSetters.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    Helpers.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                val setModifier = UiNodeSetters.setModifier
                RuntimeKit.updateNode(setModifier, composer, columnMaterialized)
                val centerVertically = Alignments.CENTER_VERTICALLY
                val headerPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, centerVertically, composer, 48)
                val headerKeyHash = composer.compoundKeyHash
                val headerLocals = composer.currentCompositionLocalMap()
                val headerMaterialized = ModifierMaterializer.materialize(composer, modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeKit.updateNode(setMeasurePolicy, composer, headerPolicy)
                RuntimeKit.updateNode(setLocalMap, composer, headerLocals)
                if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                    Helpers.updateCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
                }
                RuntimeKit.updateNode(setModifier, composer, headerMaterialized)
                val title = stringResource(StringRes.attendance_summery, composer)
                val typographyLocal = ThemeLocals.LOCAL_TYPOGRAPHY
                TextKit.Text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.consume(typographyLocal) as AppTypography).body.regular, composer, 0, 0, 65534)
                if (!(1.0f > 0.0)) {
                    LayoutChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                Spacers.Spacer(composer, LayoutWeightElement(GraphKit.coerceAtMost(1.0f, Float.MAX_VALUE), true))
                // monthFlags isolates changeMonth's slot. The value 2048 means the composer
                // reported a new lambda instance; in that case both month actions are rebuilt, and
                // otherwise the remembered ones are reused.
                val monthFlags = flags and 0x1c00
                val previousChanged = if (monthFlags == 2048) 1 else 0
                var previousAction = composer.rememberedValue()
                if (previousChanged != 0 || previousAction === empty) {
                    // Both actions wrap changeMonth and differ only by the tag passed with it, 12
                    // for the one named onPrevious and 13 for the next one.
                    previousAction = MonthChangeAction(12, changeMonth)
                    composer.updateRememberedValue(previousAction)
                }
                val onPrevious = previousAction as () -> Unit
                val nextChanged = if (monthFlags == 2048) 1 else 0
                var nextAction = composer.rememberedValue()
                if (nextChanged != 0 || nextAction === empty) {
                    nextAction = MonthChangeAction(13, changeMonth)
                    composer.updateRememberedValue(nextAction)
                }
                CommonComposables.MonthSelector(null, month, onPrevious, nextAction as () -> Unit, composer,
                    (flags shl 3) and 0x70)
                // Closes the header row opened before the title; the chart box that follows
                // becomes the column's next child.
                composer.end(true)
                val center = Alignments.CENTER
                val chartPolicy = BoxPolicies.boxMeasurePolicy(center, false)
                val chartKeyHash = composer.compoundKeyHash
                val chartLocals = composer.currentCompositionLocalMap()
                val chartMaterialized = ModifierMaterializer.materialize(composer, modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeKit.updateNode(setMeasurePolicy, composer, chartPolicy)
                RuntimeKit.updateNode(setLocalMap, composer, chartLocals)
                if (composer.inserting || composer.rememberedValue() != chartKeyHash) {
                    Helpers.updateCompositeKeyHash(chartKeyHash, composer, chartKeyHash, setKeyHash)
                }
                RuntimeKit.updateNode(setModifier, composer, chartMaterialized)
                // ChartCard receives two remembered blocks under fixed keys. The first is given
                // chartData; the second is given the density and the shared height state.
                CommonComposables.ChartCard(null, false,
                    ComposableBlocks.rememberBlock(1301076483, ContentLambda1(chartData, 0), composer),
                    ComposableBlocks.rememberBlock(-782340285, ContentLambda2(density, boxHeight, 0), composer),
                    composer, 3504)
                // The chart is drawn again inside the box with fraction 1.0 passed to c_2.c, using
                // the same chartData as the card.
                GraphKit.ChartView(c_2.c(modifier, 1.0f), chartData, null, composer, 6)
                // The two branches open replace groups under different keys (515598849 and
                // 511323732), so the composer can tell which branch produced the stored content.
                // The non-empty branch emits nothing inside its group.
                if (attendanceEntries.isEmpty()) {
                    composer.startReplaceGroup(515598849)
                    // The no-data box gets width fraction 1.0, the theme's surfaceVariant with a
                    // rectangle shape, and a height read from the shared state, which stays 0
                    // until something stores another value.
                    val emptyModifier = c_2.e(
                        androidx.compose.foundation.a_2.b(
                            c_2.c(modifier, 1.0f),
                            (composer.consume(ThemeLocals.LOCAL_COLORS) as AppColors).surfaceVariant,
                            Shapes.RECTANGLE
                        ),
                        (boxHeight.value as DpValue).value
                    )
                    val emptyPolicy = BoxPolicies.boxMeasurePolicy(center, false)
                    val emptyKeyHash = composer.compoundKeyHash
                    val emptyLocals = composer.currentCompositionLocalMap()
                    val emptyMaterialized = ModifierMaterializer.materialize(composer, emptyModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeKit.updateNode(setMeasurePolicy, composer, emptyPolicy)
                    RuntimeKit.updateNode(setLocalMap, composer, emptyLocals)
                    if (composer.inserting || composer.rememberedValue() != emptyKeyHash) {
                        Helpers.updateCompositeKeyHash(emptyKeyHash, composer, emptyKeyHash, setKeyHash)
                    }
                    RuntimeKit.updateNode(setModifier, composer, emptyMaterialized)
                    TextKit.Text(stringResource(StringRes.no_data, composer), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typographyLocal) as AppTypography).body.regular, composer, 0, 0, 65534)
                    composer.end(true)
                } else {
                    composer.startReplaceGroup(511323732)
                }
                // Closes whichever replace group was opened above; the following end(true) closes
                // the chart box.
                composer.end(false)
                composer.end(true)
                val downloadModifier = UiKit.paddingHorizontalSmall(
                    composer,
                    UiKit.applyBorder(c_2.c(UiKit.paddingHorizontalLarge(composer, modifier), 1.0f), 0L, composer, 1)
                )
                // The download action is rebuilt only when downloadAttendanceSummary's slot reads
                // 256, a new instance. DownloadAction carries the tag 25 with the callback.
                val downloadChanged = if ((flags and 0x380) == 256) 1 else 0
                var downloadAction = composer.rememberedValue()
                if (downloadChanged != 0 || downloadAction === empty) {
                    downloadAction = DownloadAction(25, downloadAttendanceSummary)
                    composer.updateRememberedValue(downloadAction)
                }
                // downloadAction goes to androidx.compose.foundation.a_2.e together with the
                // padded, bordered modifier, and the result is used as the download row's
                // modifier.
                val clickableModifier = androidx.compose.foundation.a_2.e(downloadModifier, false, null,
                    downloadAction as () -> Unit, 7)
                val downloadPolicy = RowPolicies.rowMeasurePolicy(Arrangements.CENTER, centerVertically, composer, 54)
                val downloadKeyHash = composer.compoundKeyHash
                val downloadLocals = composer.currentCompositionLocalMap()
                val downloadMaterialized = ModifierMaterializer.materialize(composer, clickableModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeKit.updateNode(setMeasurePolicy, composer, downloadPolicy)
                RuntimeKit.updateNode(setLocalMap, composer, downloadLocals)
                if (composer.inserting || composer.rememberedValue() != downloadKeyHash) {
                    Helpers.updateCompositeKeyHash(downloadKeyHash, composer, downloadKeyHash, setKeyHash)
                }
                RuntimeKit.updateNode(setModifier, composer, downloadMaterialized)
                val downloadIcon = ResourceKit.painterResource(Icons.ic_download, composer, 0)
                val tint = (composer.consume(ThemeLocals.LOCAL_COLORS) as AppColors).primary
                IconKit.Icon(downloadIcon, null, UiKit.paddingHorizontalSmall(composer, modifier), tint, composer, 48, 0)
                // The label is month followed by " Report", so month "March" shows "March Report".
                TextKit.Text(month + " Report", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.consume(typographyLocal) as AppTypography).label.regular, composer, 0, 0, 65534)
                // The first end(true) closes the download row and the second closes the outer
                // column, which leaves the restart group as the only open group.
                composer.end(true)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // RestartAction holds all four arguments and the original changedFlags. The tag 4
                // separates this use from MonthlySummaryScreen, which passes 10.
                scope.block = RestartAction(month, attendanceEntries, downloadAttendanceSummary, changeMonth,
                    changedFlags, 4)
            }
        }

        /**
         * Renders one day's collected fees: a date heading, then a bordered column with an
         * optional total line and receipt rows. Only five rows show unless expanded, and a view
         * more / view less link appears when there are more than five receipts. Each row shows the
         * student photo, the name, the fee class title with one bold line per payment, and the
         * receipt total. Dividers separate the rows.
         */
        @JvmStatic
        fun CollectedFeesList(
            data: CollectedFeeDataModel,
            onItemClick: (FeeReceipt) -> Unit,
            composer: UiComposer,
            changedFlags: Int
        ) {
            composer.startRestartGroup(518286210)
            val dirty: Int
            if ((changedFlags and 6) == 0) {
                dirty = (if (composer.changedInstance(data)) 4 else 2) or changedFlags
            } else {
                dirty = changedFlags
            }
            // onItemClick's slot is 0x30, where 32 marks a new instance and 16 marks it unchanged.
            val flags = if ((changedFlags and 0x30) == 0) {
                dirty or (if (composer.changedInstance(onItemClick)) 32 else 16)
            } else {
                dirty
            }
            // The body can be skipped only when bits 1 and 4 (data and onItemClick unchanged) are
            // set and bit 0 is clear, that is, when (flags and 0x13) equals 18.
            if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                // expanded starts false and survives recomposition through the remembered slot. In
                // this method it is handed only to ToggleAction, and it is read by the row filter
                // and the link label.
                var rememberedExpanded = composer.rememberedValue()
                val empty = ComposerStatics.EMPTY
                if (rememberedExpanded === empty) {
                    rememberedExpanded = RuntimeKit.mutableStateOf(false)
                    composer.updateRememberedValue(rememberedExpanded)
                }
                val expanded = rememberedExpanded as StateHolder
                val modifier = ModifierCompanion.INSTANCE
                val outerModifier = c_2.c(modifier, 1.0f)
                val top = Arrangements.TOP
                val start = Alignments.START
                val outerPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer, 0)
                val outerKeyHash = composer.compoundKeyHash
                val outerLocals = composer.currentCompositionLocalMap()
                val outerMaterialized = ModifierMaterializer.materialize(composer, outerModifier)
                val factory = UiNodeSetters.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                RuntimeKit.updateNode(setMeasurePolicy, composer, outerPolicy)
                val setLocalMap = UiNodeSetters.setLocalMap
                RuntimeKit.updateNode(setLocalMap, composer, outerLocals)
                val setKeyHash = UiNodeSetters.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                    Helpers.updateCompositeKeyHash(outerKeyHash, composer, outerKeyHash, setKeyHash)
                }
                val setModifier = UiNodeSetters.setModifier
                RuntimeKit.updateNode(setModifier, composer, outerMaterialized)
                // data.date is formatted with the pattern "dd EEEE, MMMM yyyy": day number,
                // weekday name, month name and four-digit year.
                val dateText = DateUtils.formatDate("dd EEEE, MMMM yyyy", data.date)
                val dateModifier = a_2.i(c_2.c(modifier, 1.0f), 16f, 6f)
                val dateStyle = (composer.consume(ThemeLocals.LOCAL_TYPOGRAPHY) as AppTypography).body.regular
                TextKit.Text(dateText, dateModifier, (composer.consume(ThemeLocals.LOCAL_COLORS) as AppColors).labelColor,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, dateStyle, composer, 48, 0, 65528)
                val center = Arrangements.CENTER
                val listModifier = UiKit.roundBoundaries(
                    composer,
                    UiKit.applyBorder(UiKit.paddingHorizontalSmall(composer, modifier), 0L, composer, 1)
                )
                val listPolicy = ColumnPolicies.columnMeasurePolicy(center, start, composer, 6)
                val listKeyHash = composer.compoundKeyHash
                val listLocals = composer.currentCompositionLocalMap()
                val listMaterialized = ModifierMaterializer.materialize(composer, listModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeKit.updateNode(setMeasurePolicy, composer, listPolicy)
                RuntimeKit.updateNode(setLocalMap, composer, listLocals)
                if (composer.inserting || composer.rememberedValue() != listKeyHash) {
                    Helpers.updateCompositeKeyHash(listKeyHash, composer, listKeyHash, setKeyHash)
                }
                RuntimeKit.updateNode(setModifier, composer, listMaterialized)
                val receipts = data.receipts
                // The total line appears only for two or more receipts. total is a Double summed
                // from each totalAmount and concatenated directly, so amounts 1000 and 500 give
                // "Total  1500.0  FROM  2  Payments", with the doubled spaces and a trailing ".0".
                if (receipts.size > 1) {
                    composer.startReplaceGroup(-1131465395)
                    val totalIterator = receipts.iterator()
                    var total = 0.0
                    while (totalIterator.hasNext()) {
                        total += (totalIterator.next() as FeeReceipt).totalAmount
                    }
                    val totalText = "Total  " + total + "  FROM  " + receipts.size + "  Payments"
                    val totalStyle = (composer.consume(ThemeLocals.LOCAL_TYPOGRAPHY) as AppTypography).body.regular
                    TextKit.Text(totalText, a_2.l(modifier, 0.0f, 0.0f, 0.0f, 8f, 7), 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, totalStyle, composer, 48, 0, 65532)
                    composer.end(false)
                } else {
                    // With zero or one receipt, an empty group under its own key is opened and
                    // closed, so both branches leave exactly one group.
                    composer.startReplaceGroup(-1133819628)
                    composer.end(false)
                }
                composer.startReplaceGroup(794797511)
                val receiptIterator = receipts.iterator()
                var index = 0
                while (receiptIterator.hasNext()) {
                    val item = receiptIterator.next()
                    val nextIndex = index + 1
                    // index becomes negative only after more than Int.MAX_VALUE items.
                    // ListKit.throwIndexOverflow is then called, and the NullPointerException
                    // after it is reached only if that call returns.
                    if (index < 0) {
                        ListKit.throwIndexOverflow()
                        throw NullPointerException()
                    }
                    val receipt = item as FeeReceipt
                    // While collapsed, rows from index 5 onwards become empty groups, so at most
                    // five rows show. The loop still walks every receipt and index keeps counting,
                    // which the divider test below relies on.
                    if (index > 4 && !(expanded.value as Boolean)) {
                        composer.startReplaceGroup(-1470242065)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1467431543)
                        // The click action is rebuilt when onItemClick is a new instance or when
                        // the composer reports this receipt as a different instance. Otherwise the
                        // remembered TextCallbackAction, created with tag 6, is reused for this
                        // row.
                        val clickChanged = ((flags and 0x70) == 32) or composer.changedInstance(receipt)
                        var clickAction = composer.rememberedValue()
                        if (clickChanged || clickAction === empty) {
                            clickAction = TextCallbackAction(onItemClick, receipt, 6)
                            composer.updateRememberedValue(clickAction)
                        }
                        val itemModifier = androidx.compose.foundation.a_2.e(modifier, false, null,
                            clickAction as () -> Unit, 7)
                        val itemTop = Arrangements.TOP
                        val itemPolicy = ColumnPolicies.columnMeasurePolicy(itemTop, start, composer, 0)
                        val itemKeyHash = composer.compoundKeyHash
                        val itemLocals = composer.currentCompositionLocalMap()
                        val itemMaterialized = ModifierMaterializer.materialize(composer, itemModifier)
                        val itemFactory = UiNodeSetters.nodeFactory
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(itemFactory)
                        } else {
                            composer.useNode()
                        }
                        val itemSetMeasurePolicy = UiNodeSetters.setMeasurePolicy
                        RuntimeKit.updateNode(itemSetMeasurePolicy, composer, itemPolicy)
                        val itemSetLocalMap = UiNodeSetters.setLocalMap
                        RuntimeKit.updateNode(itemSetLocalMap, composer, itemLocals)
                        val itemSetKeyHash = UiNodeSetters.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != itemKeyHash) {
                            Helpers.updateCompositeKeyHash(itemKeyHash, composer, itemKeyHash, itemSetKeyHash)
                        }
                        val itemSetModifier = UiNodeSetters.setModifier
                        RuntimeKit.updateNode(itemSetModifier, composer, itemMaterialized)
                        val centerVertically = Alignments.CENTER_VERTICALLY
                        val spacing = 4f
                        val rowModifier = a_2.i(modifier, 8f, spacing)
                        val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, centerVertically, composer, 48)
                        val rowKeyHash = composer.compoundKeyHash
                        val rowLocals = composer.currentCompositionLocalMap()
                        val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(itemFactory)
                        } else {
                            composer.useNode()
                        }
                        RuntimeKit.updateNode(itemSetMeasurePolicy, composer, rowPolicy)
                        RuntimeKit.updateNode(itemSetLocalMap, composer, rowLocals)
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            Helpers.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, itemSetKeyHash)
                        }
                        RuntimeKit.updateNode(itemSetModifier, composer, rowMaterialized)
                        CommonComposables.ProfileImage(c_2.j(modifier, 32f), receipt.student.photoUrl, 0, composer, 6)
                        if (!(1.0f > 0.0)) {
                            LayoutChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        val detailsModifier = a_2.j(
                            LayoutWeightElement(GraphKit.coerceAtMost(1.0f, Float.MAX_VALUE), true), 12f, 0.0f, 2
                        )
                        val detailsPolicy = ColumnPolicies.columnMeasurePolicy(itemTop, start, composer, 0)
                        val detailsKeyHash = composer.compoundKeyHash
                        val detailsLocals = composer.currentCompositionLocalMap()
                        val detailsMaterialized = ModifierMaterializer.materialize(composer, detailsModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(itemFactory)
                        } else {
                            composer.useNode()
                        }
                        RuntimeKit.updateNode(itemSetMeasurePolicy, composer, detailsPolicy)
                        RuntimeKit.updateNode(itemSetLocalMap, composer, detailsLocals)
                        if (composer.inserting || composer.rememberedValue() != detailsKeyHash) {
                            Helpers.updateCompositeKeyHash(detailsKeyHash, composer, detailsKeyHash, itemSetKeyHash)
                        }
                        RuntimeKit.updateNode(itemSetModifier, composer, detailsMaterialized)
                        TextKit.Text(receipt.student.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, (composer.consume(ThemeLocals.LOCAL_TYPOGRAPHY) as AppTypography).body.regular,
                            composer, 0, 0, 65534)
                        // The class title is appended before pushStyle, so only the payment lines
                        // after it are bold. No pop follows, so the bold style runs to the end of
                        // the text.
                        val builder = RichTextBuilder()
                        builder.append(receipt.feeClass.title)
                        builder.pushStyle(TextSpanStyle(0L, 0L, Weights.BOLD, null, null, null, null, 0L, null, null,
                            null, 0L, null, null, 65531))
                        for (payment in receipt.payments as List<FeePayment>) {
                            val feeName = payment.feeName
                            val amountText = UiKit.formatCurrency(payment.amount)
                            val monthly = FeeType.Monthly
                            val feeType = payment.feeType
                            // Each payment adds a line built by TextUtil.concatFive from "\n", the
                            // fee name, " ● ", the formatted amount, and a suffix. The suffix is "
                            // ● " plus the formatted start-to-end range for Monthly and Quarterly
                            // payments, and "" for every other fee type.
                            builder.append(TextUtil.concatFive("\n", feeName, " \u25cf ", amountText,
                                if (feeType != monthly && feeType != FeeType.Quarterly) ""
                                else TextUtil.concatTwo(" \u25cf ",
                                    DateUtils.formatRange(payment.startDate, payment.endDate, null, 12))))
                        }
                        builder.build()
                        // The AnnotatedText below uses this built value, set in the label's
                        // compact style.
                        val feeText = builder.build()
                        val typographyLocal = ThemeLocals.LOCAL_TYPOGRAPHY
                        TextKit.AnnotatedText(feeText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, (composer.consume(typographyLocal) as AppTypography).label.compact,
                            composer, 0, 0, 131070)
                        // Closes the details column, so the total amount text that follows sits
                        // beside it in the same row; the next end(true) closes that row.
                        composer.end(true)
                        TextKit.Text(UiKit.formatCurrency(receipt.totalAmount), null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null,
                            (composer.consume(typographyLocal) as AppTypography).body.emphasis, composer, 0, 0, 65534)
                        composer.end(true)
                        // A divider follows every shown row except the one at the receipt list's
                        // last index. When the list is collapsed with more than five receipts, the
                        // fifth row still gets a divider because its index 4 is not the last one.
                        if (index != ListKit.lastIndex(receipts)) {
                            composer.startReplaceGroup(1146395526)
                            DividerKit.HorizontalDivider(a_2.j(modifier, 0.0f, spacing, 1), 0.0f,
                                (composer.consume(ThemeLocals.LOCAL_COLORS) as AppColors).outline, composer, 6, 2)
                        } else {
                            composer.startReplaceGroup(1142086526)
                        }
                        // These three calls close, in order, the divider's replace group, the item
                        // column opened with the click modifier, and the row's replace group.
                        composer.end(false)
                        composer.end(true)
                        composer.end(false)
                    }
                    index = nextIndex
                }
                composer.end(false)
                // The link appears only for more than five receipts, matching the five-row limit.
                // Its label is view_less while expanded and view_more otherwise, each chosen
                // inside its own small replace group.
                if (receipts.size > 5) {
                    composer.startReplaceGroup(-1129241114)
                    val labelId: Int
                    if (expanded.value as Boolean) {
                        composer.startReplaceGroup(794858421)
                        labelId = StringRes.view_less
                    } else {
                        composer.startReplaceGroup(794859861)
                        labelId = StringRes.view_more
                    }
                    val label = stringResource(labelId, composer)
                    composer.end(false)
                    // ToggleAction is remembered once with no change check, since it captures the
                    // remembered expanded holder, which stays the same object for this call site.
                    var toggleAction = composer.rememberedValue()
                    if (toggleAction === empty) {
                        toggleAction = ToggleAction(expanded, 13)
                        composer.updateRememberedValue(toggleAction)
                    }
                    CommonComposables.TextLinkButton(label, toggleAction as () -> Unit, composer, 390)
                } else {
                    composer.startReplaceGroup(-1133819628)
                }
                composer.end(false)
                composer.end(true)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // FeeCategoryWrapper holds data, the original flags, the tag 8 and onItemClick for
                // the restart block. StaffListRow uses the same wrapper with tag 16.
                scope.block = FeeCategoryWrapper(data, changedFlags, 8, onItemClick)
            }
        }

        /**
         * Draws a SelectableCard whose content is a remembered AppCardContent holding month,
         * changeMonth, navigate and monthlySummeryModel. The four parameter slots and the 0x493
         * skip test match AttendanceContent. Unlike the list parameters elsewhere,
         * monthlySummeryModel is checked with changed rather than changedInstance.
         */
        @JvmStatic
        fun MonthlySummaryScreen(
            month: String,
            monthlySummeryModel: MonthlySummeryData,
            changeMonth: (String) -> Unit,
            navigate: (Any?) -> Unit,
            composer: UiComposer,
            changedFlags: Int
        ) {
            composer.startRestartGroup(-1463063687)
            var dirty: Int
            if ((changedFlags and 6) == 0) {
                dirty = (if (composer.changed(month)) 4 else 2) or changedFlags
            } else {
                dirty = changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(monthlySummeryModel)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(changeMonth)) 256 else 128)
            }
            if ((changedFlags and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(navigate)) 2048 else 1024)
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                CommonComposables.SelectableCard(null, false, false, null,
                    ComposableBlocks.rememberBlock(2072961547,
                        AppCardContent(month, changeMonth, navigate, monthlySummeryModel, 1), composer),
                    composer, 24960, 11)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart block carries the same four arguments with tag 10, in the order
                // month, model, changeMonth, navigate.
                scope.block = RestartAction(month, monthlySummeryModel, changeMonth, navigate, changedFlags, 10)
            }
        }

        /**
         * Emits one layout node using DefaultMeasurePolicy and the caller's modifier, then invokes
         * content inside it. Parameters use slots 0x6 (modifier) and 0x30 (content), and the body
         * can be skipped only when (dirty and 0x13) equals 18.
         */
        @JvmStatic
        fun ContentBox(modifier: UiModifier, content: ComposableBlock, composer: UiComposer, changedFlags: Int) {
            composer.startRestartGroup(-2105228848)
            var dirty: Int
            if ((changedFlags and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changedFlags
            } else {
                dirty = changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 32 else 16)
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val policy = DefaultMeasurePolicy.INSTANCE
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, modifier)
                val factory = UiNodeSetters.nodeFactory
                // This expression reduces to (((dirty shr 3) and 0xe) shl 6) or 6, and the call
                // below takes (contentFlags shr 6) and 0xe, which is content's slot moved from
                // 0x70 down to 0xe. For example, dirty containing 32 (content changed) passes 4,
                // and dirty containing 16 passes 2.
                val contentFlags =
                    ((((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6) and 0x380) or 6)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeKit.updateNode(UiNodeSetters.setMeasurePolicy, composer, policy)
                RuntimeKit.updateNode(UiNodeSetters.setLocalMap, composer, locals)
                val setKeyHash = UiNodeSetters.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    Helpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                RuntimeKit.updateNode(UiNodeSetters.setModifier, composer, materialized)
                // content runs after the node's modifier is set and before end(true), so anything
                // it emits becomes a child of this node.
                content.invoke(composer, (contentFlags shr 6) and 0xe)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // GestureWrapper holds modifier, content, the original changedFlags and tag 1 for
                // the restart block.
                scope.block = GestureWrapper(modifier, content, changedFlags, 1)
            }
        }

        /**
         * Draws a clickable, bordered row for one staff member: a profile image of size 48, then a
         * weighted column with the name in emphasis style and the detail beneath it in label
         * style. Parameters use slots 0x6 (staffListItem, compared with changed) and 0x30
         * (onClick).
         */
        @JvmStatic
        fun StaffListRow(staffListItem: StaffListItem, onClick: () -> Unit, composer: UiComposer, changedFlags: Int) {
            composer.startRestartGroup(473127292)
            var dirty: Int
            if ((changedFlags and 6) == 0) {
                dirty = (if (composer.changed(staffListItem)) 4 else 2) or changedFlags
            } else {
                dirty = changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val modifier = ModifierCompanion.INSTANCE
                val borderModifier = UiKit.applyBorder(
                    UiKit.paddingHorizontalSmall(composer, c_2.c(modifier, 1.0f)), 0L, composer, 1
                )
                // The click action is rebuilt only when onClick's slot reads 32, a new instance.
                // ClickWrapper wraps it with the tag 3.
                val clickChanged = if ((dirty and 0x70) == 32) 1 else 0
                var clickAction = composer.rememberedValue()
                if (clickChanged != 0 || clickAction === ComposerStatics.EMPTY) {
                    clickAction = ClickWrapper(3, onClick)
                    composer.updateRememberedValue(clickAction)
                }
                val rowModifier = UiKit.roundBoundaries(
                    composer,
                    androidx.compose.foundation.a_2.e(borderModifier, false, null, clickAction as () -> Unit, 7)
                )
                val centerVertically = Alignments.CENTER_VERTICALLY
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, centerVertically, composer, 48)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap()
                val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                val factory = UiNodeSetters.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                RuntimeKit.updateNode(setMeasurePolicy, composer, rowPolicy)
                val setLocalMap = UiNodeSetters.setLocalMap
                RuntimeKit.updateNode(setLocalMap, composer, rowLocals)
                val setKeyHash = UiNodeSetters.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    Helpers.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = UiNodeSetters.setModifier
                RuntimeKit.updateNode(setModifier, composer, rowMaterialized)
                val imageModifier = c_2.j(modifier, 48f)
                val spacing = 4f
                CommonComposables.ProfileImage(a_2.h(imageModifier, spacing), staffListItem.photoUrl, 0, composer, 6)
                if (!(1.0f > 0.0)) {
                    LayoutChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                val textModifier = a_2.l(
                    LayoutWeightElement(GraphKit.coerceAtMost(1.0f, Float.MAX_VALUE), true), 12f, 0.0f, 0.0f, 0.0f, 14
                )
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap()
                val columnMaterialized = ModifierMaterializer.materialize(composer, textModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeKit.updateNode(setMeasurePolicy, composer, columnPolicy)
                RuntimeKit.updateNode(setLocalMap, composer, columnLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    Helpers.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                RuntimeKit.updateNode(setModifier, composer, columnMaterialized)
                val typographyLocal = ThemeLocals.LOCAL_TYPOGRAPHY
                val nameStyle = (composer.consume(typographyLocal) as AppTypography).body.emphasis
                TextKit.Text(staffListItem.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    nameStyle, composer, 0, 0, 65534)
                // The string template turns detail into text whatever its type, so a null detail
                // shows as "null".
                val detailText = "${staffListItem.detail}"
                val detailStyle = (composer.consume(typographyLocal) as AppTypography).label.regular
                TextKit.Text(detailText, a_2.l(modifier, 0.0f, spacing, 0.0f, 0.0f, 13), 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, detailStyle, composer, 48, 0, 65532)
                composer.end(true)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = FeeCategoryWrapper(staffListItem, changedFlags, 16, onClick)
            }
        }

        /** Packs the start offset into the high and the end offset into the low 32 bits. */
        @JvmStatic
        fun packTextRange(start: Int, end: Int): Long {
            // A negative start or end goes to TextChecks.throwIllegalArgument. The order of start
            // and end is not checked, so start may exceed end. For example, start 3 and end 7 pack
            // to 0x0000000300000007.
            if (start < 0 || end < 0) {
                TextChecks.throwIllegalArgument("start and end cannot be negative. [start: $start, end: $end]")
            }
            // Masking end to 32 bits keeps its sign extension from spilling into the start half of
            // the Long.
            val packed = (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
            val zeroRange = TextRanges.ZERO
            return packed
        }

        /**
         * Adds value to key's entry using the single-or-set rule that removeScoped and removeScope
         * read. findInsertIndex gives a non-negative index for an existing key and the bitwise
         * inverse of the insertion slot for a new one. Example: a new key stores A directly;
         * adding B then makes ScopedSet{A, B}; adding A again to a plain A keeps A.
         */
        @JvmStatic
        fun addScoped(map: ScopedMap, key: Any?, value: Any?) {
            val index = map.findInsertIndex(key)
            val isNew = index < 0
            val existing: Any? = if (isNew) null else map.values[index]
            var newValue = value
            if (existing != null) {
                if (existing is ScopedSet) {
                    existing.add(value)
                    newValue = existing
                } else if (existing !== value) {
                    val set = ScopedSet()
                    set.add(existing)
                    set.add(value)
                    newValue = set
                } else {
                    newValue = existing
                }
            }
            if (isNew) {
                // index.inv() recovers the slot from the negative result, for example -4 becomes
                // 3.
                val insertAt = index.inv()
                map.keys[insertAt] = key
                map.values[insertAt] = newValue
            } else {
                map.values[index] = newValue
            }
        }

        /**
         * Feeds one pointer change into the x and y trackers of a VelocityTrackerState. A down
         * change first clears both trackers' sample buffers and write indexes and resets
         * lastMoveEventTime. A change that is not an up adds each historical point, then the
         * current position, with their uptimes. An up change adds no samples.
         */
        @JvmStatic
        fun addPointerInputChange(state: VelocityTrackerState, change: PointerChange) {
            val isDown = PointerChecks.isDown(change)
            val yTracker = state.yTracker as AxisTracker
            val xTracker = state.xTracker as AxisTracker
            if (isDown) {
                ArrayKit.fillWith(xTracker.samples as Array<DataPoint?>, null)
                xTracker.index = 0
                ArrayKit.fillWith(yTracker.samples as Array<DataPoint?>, null)
                yTracker.index = 0
                state.lastMoveEventTime = 0L
            }
            val isUp = PointerChecks.isUp(change)
            val uptime = change.uptimeMillis
            if (!isUp) {
                var history: List<*>? = change.historical
                if (history == null) {
                    // A null history is treated as empty, so only the current position is added.
                    history = EmptyLists.INSTANCE
                }
                val size = history.size
                for (i in 0 until size) {
                    val point = history[i] as HistoricalPoint
                    val time = point.uptimeMillis
                    val position = point.position
                    // Positions pack x as float bits in the high 32 bits and y in the low 32 bits;
                    // each half is turned back into a Float with Float.fromBits.
                    xTracker.addDataPoint(Float.fromBits((position shr 32).toInt()), time)
                    yTracker.addDataPoint(Float.fromBits((position and 0xffffffffL).toInt()), time)
                }
                val position = change.position
                xTracker.addDataPoint(Float.fromBits((position shr 32).toInt()), uptime)
                yTracker.addDataPoint(Float.fromBits((position and 0xffffffffL).toInt()), uptime)
            }
            // On release, if more than 40 ms passed since the previous recorded change, both
            // buffers are cleared and the earlier samples are dropped. With the last change at
            // 1000, an up at 1050 clears them and an up at 1030 keeps them.
            if (PointerChecks.isUp(change) && uptime - state.lastMoveEventTime > 40L) {
                ArrayKit.fillWith(xTracker.samples as Array<DataPoint?>, null)
                xTracker.index = 0
                ArrayKit.fillWith(yTracker.samples as Array<DataPoint?>, null)
                yTracker.index = 0
                state.lastMoveEventTime = 0L
            }
            // Every change, down and up included, stores its uptime, so the 40 ms gap is always
            // measured from the change just before the release.
            state.lastMoveEventTime = uptime
        }

        /**
         * Validates the half-open range fromIndex until toIndex against size. Bounds are checked
         * before order: (-1, 5, 3) reports IndexOutOfBoundsException, (4, 2, 10) throws
         * IllegalArgumentException, and an empty range such as (3, 3, 3) passes.
         */
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(Formats.formatRangeMessage(fromIndex, toIndex, "fromIndex: ", " > toIndex: "))
            }
        }

        /**
         * Replaces the holder's state value with IdleState.INSTANCE, whatever it held before.
         */
        @JvmStatic
        fun resetToIdle(holder: InteractionHolder) {
            val idle = IdleState.INSTANCE
            holder.state.value = idle
        }

        /** Clamps both ends of a packed text range into 0..[length]. */
        @JvmStatic
        fun coerceTextRange(length: Int, range: Long): Long {
            // Start and end are clamped on their own, so start may still exceed end afterwards.
            // For example, length 5 with range (2, 9) becomes (2, 5) and is repacked, and a
            // negative start or end becomes 0.
            val zeroRange = TextRanges.ZERO
            val start = (range shr 32).toInt()
            var end = 0
            var coercedStart: Int
            if (start < 0) {
                coercedStart = 0
            } else {
                coercedStart = start
            }
            if (coercedStart > length) {
                coercedStart = length
            }
            val rawEnd = (0xffffffffL and range).toInt()
            if (rawEnd >= 0) {
                end = rawEnd
            }
            var coercedEnd = length
            if (end <= length) {
                coercedEnd = end
            }
            // When neither end changed, the original Long is returned as it is, so (1, 3) with
            // length 5 comes back unchanged.
            if (coercedStart == start && coercedEnd == rawEnd) {
                return range
            }
            return packTextRange(coercedStart, coercedEnd)
        }

        @JvmStatic
        fun newScopedMap(): ScopedMap {
            val emptyGroup = ScatterTables.EMPTY_GROUP
            return ScopedMap()
        }

        /** Orders the components topologically and fails on duplicate providers or dependency cycles. */
        @JvmStatic
        fun detectCycles(components: ArrayList<*>) {
            // dependencyMap keys pair an interface with a flag that is false for type-0 components
            // and true for all others; each key collects the nodes providing it. A component that
            // provides several interfaces gets one node placed in several sets.
            val size = components.size
            val dependencyMap = HashMap<DependencyKeyWrapper, MutableSet<ComponentNode>>(size)
            val iterator = components.iterator()
            var processed = 0
            while (true) {
                val hasNext = iterator.hasNext()
                processed = 0
                if (!hasNext) {
                    break
                }
                // Every element must be a ComponentDescriptor, or the cast throws before any
                // checks run.
                val component = iterator.next() as ComponentDescriptor
                val node = ComponentNode(component)
                for (anInterface in component.providedInterfaces as Set<DependencyType>) {
                    val isValue: Boolean
                    if (component.type == 0) {
                        isValue = true
                    } else {
                        isValue = false
                    }
                    val key = DependencyKeyWrapper(anInterface, !isValue)
                    if (!dependencyMap.containsKey(key)) {
                        dependencyMap[key] = HashSet()
                    }
                    val set = dependencyMap[key] as MutableSet<ComponentNode>
                    // Only type-0 components are checked for duplicates: a second type-0 provider
                    // of the same interface throws. Other types collect under their true-flagged
                    // key without limit.
                    if (!set.isEmpty() && isValue) {
                        val message = "Multiple components provide $anInterface."
                        throw IllegalArgumentException(message)
                    }
                    set.add(node)
                }
            }
            val groups = dependencyMap.values.iterator()
            while (groups.hasNext()) {
                for (node in groups.next()) {
                    for (dependency in node.component.dependencies as Set<DependencyEdge>) {
                        // Only dependencies with injection 0 become edges. Type 2 looks up the
                        // true-flagged key and other types the false-flagged one. A dependency
                        // with no registered provider is skipped silently. Each edge is recorded
                        // in both directions: in node.dependencies and in provider.dependents.
                        if (dependency.injection == 0) {
                            val isSet = dependency.type == 2
                            val target = dependency.anInterface
                            val providers = dependencyMap[DependencyKeyWrapper(target, isSet)] ?: continue
                            for (provider in providers) {
                                node.dependencies.add(provider)
                                provider.dependents.add(node)
                            }
                        }
                    }
                }
            }
            // allNodes removes duplicates among nodes listed under several keys, so each node is
            // visited and counted at most once.
            val allNodes = HashSet<ComponentNode>()
            for (nodes in dependencyMap.values) {
                allNodes.addAll(nodes)
            }
            val roots = HashSet<ComponentNode>()
            for (node in allNodes) {
                if (node.dependents.isEmpty()) {
                    roots.add(node)
                }
            }
            // Repeatedly takes a node nobody depends on, removes it from each of its dependencies'
            // dependents, and moves any dependency left with no dependents into roots. Nodes in a
            // cycle never lose all dependents, so they are never counted.
            while (!roots.isEmpty()) {
                val node = roots.iterator().next()
                roots.remove(node)
                processed++
                for (dependency in node.dependencies as HashSet<ComponentNode>) {
                    dependency.dependents.remove(node)
                    if (dependency.dependents.isEmpty()) {
                        roots.add(dependency)
                    }
                }
            }
            // Success requires processed to equal the component count; for a chain A → B → C all
            // three are counted. With A and B depending on each other, neither becomes a root, and
            // the exception lists every node that still has both dependents and dependencies.
            if (processed == components.size) {
                return
            }
            val cycle = ArrayList<Any?>()
            for (node in allNodes) {
                if (!node.dependents.isEmpty() && !node.dependencies.isEmpty()) {
                    cycle.add(node.component)
                }
            }
            val message = "Dependency cycle detected: " + Arrays.toString(cycle.toArray())
            throw DependencyCycleException(message)
        }

        /**
         * Loops over first.size, so second must be at least that long; any extra elements of
         * second are ignored. Empty arrays give 0.
         */
        @JvmStatic
        fun dot(first: FloatArray, second: FloatArray): Float {
            val length = first.size
            var sum = 0.0f
            for (i in 0 until length) {
                sum += first[i] * second[i]
            }
            return sum
        }

        @JvmStatic
        fun valueEquals(first: Int, second: Int): Boolean {
            return first == second
        }

        /**
         * Grows the capacity by half plus one; when that is still below minCapacity, it jumps to
         * the power of two just above minCapacity - 1, times two. Example: old 10 gives 16. Old 10
         * with min 40 gives highestOneBit(39) = 32 shifted to 64. A negative minCapacity throws,
         * and a growth that overflows returns Int.MAX_VALUE.
         */
        @JvmStatic
        fun expandedCapacity(oldCapacity: Int, minCapacity: Int): Int {
            if (minCapacity < 0) {
                throw AssertionError("cannot store more than MAX_VALUE elements")
            }
            var newCapacity = oldCapacity + (oldCapacity shr 1) + 1
            if (newCapacity < minCapacity) {
                newCapacity = Integer.highestOneBit(minCapacity - 1) shl 1
            }
            return if (newCapacity < 0) Int.MAX_VALUE else newCapacity
        }

        /**
         * Locates an implementation class for [name] from the system property, the jaxp.properties file
         * or the META-INF/services entry, in that order.
         */
        @JvmStatic
        fun findProvider(name: String): Any? {
            var classLoader: ClassLoader? = null
            var contextMethod: Method? = null
            try {
                // The Thread class is looked up once by name and cached in threadClass; a missing
                // class is rethrown as NoClassDefFoundError.
                var threadCls = threadClass
                if (threadCls == null) {
                    threadCls = try {
                        Class.forName("java.lang.Thread")
                    } catch (e: ClassNotFoundException) {
                        throw NoClassDefFoundError(e.message)
                    }
                    threadClass = threadCls
                }
                contextMethod = threadCls.getMethod("getContextClassLoader")
            } catch (e: NoSuchMethodException) {
                var selfCls = selfClass
                if (selfCls == null) {
                    selfCls = AppUtils::class.java
                    selfClass = AppUtils::class.java
                }
                classLoader = selfCls.classLoader
            }
            if (contextMethod != null) {
                // The current thread's context loader is used from here on. A null loader sends
                // the later lookups to Class.forName and ClassLoader.getSystemResourceAsStream.
                classLoader = try {
                    contextMethod.invoke(Thread.currentThread()) as ClassLoader?
                } catch (e: IllegalAccessException) {
                    throw ProviderConfigurationException("Unexpected IllegalAccessException", e)
                } catch (e: InvocationTargetException) {
                    throw ProviderConfigurationException("Unexpected InvocationTargetException", e)
                }
            }
            try {
                // A system property named name is used first. Only a SecurityException from this
                // step is swallowed; an exception from newProviderInstance propagates to the
                // caller.
                val property = System.getProperty(name)
                if (property != null) {
                    "found system property " + property
                    return newProviderInstance(classLoader, property)
                }
            } catch (e: SecurityException) {
            }
            try {
                // The second source is jaxp.properties in the lib folder under java.home, joined
                // with File.separator. If the file exists, its value for name is instantiated. Any
                // Exception thrown in this step is caught and the search moves on.
                val javaHome = System.getProperty("java.home")
                val buffer = StringBuffer().append(javaHome)
                val separator = File.separator
                val path = buffer.append(separator).append("lib").append(separator).append("jaxp.properties").toString()
                val file = File(path)
                if (file.exists()) {
                    val properties = Properties()
                    FileInputStream(file).use { properties.load(it) }
                    return newProviderInstance(classLoader, properties.getProperty(name))
                }
            } catch (e: Exception) {
            }
            // The last source is only the first line of META-INF/services/<name>, read as UTF-8,
            // or with the platform default when UTF-8 is unsupported. A missing file or an empty
            // first line falls through to the final exception, and the reader is closed before
            // instantiation.
            val resourceName = "META-INF/services/" + name
            try {
                val stream: InputStream?
                if (classLoader == null) {
                    stream = ClassLoader.getSystemResourceAsStream(resourceName)
                } else {
                    stream = classLoader.getResourceAsStream(resourceName)
                }
                if (stream != null) {
                    val reader = try {
                        BufferedReader(InputStreamReader(stream, "UTF-8"))
                    } catch (e: UnsupportedEncodingException) {
                        BufferedReader(InputStreamReader(stream))
                    }
                    val line = reader.readLine()
                    reader.close()
                    if (line != null && "" != line) {
                        "loaded from services: " + line
                        return newProviderInstance(classLoader, line)
                    }
                }
            } catch (e: Exception) {
            }
            // No source named a class, so the exception carries the message built by
            // Helpers.concatThree from "Provider for ", the name and " cannot be found", with a
            // null cause.
            throw ProviderConfigurationException(Helpers.concatThree("Provider for ", name, " cannot be found"), null)
        }

        /**
         * Chooses the coroutine context for a database operation. Outside compatibility mode, the
         * database scope's context is always used. In compatibility mode, a caller whose context
         * already holds a TransactionMarker keeps its own context; otherwise the result is
         * transactionContext when inTransaction is true and the scope's context when it is false.
         */
        @JvmStatic
        suspend fun resolveContext(database: AppDatabase, inTransaction: Boolean): CoroutineContext {
            val context: CoroutineContext
            if (database.isCompatibilityMode()) {
                if (coroutineContext[TransactionMarker.KEY] != null) {
                    context = coroutineContext
                } else if (inTransaction) {
                    context = database.transactionContext
                } else {
                    context = database.coroutineScope.context
                }
            } else {
                context = database.coroutineScope.context
            }
            return context
        }

        /**
         * Builds the icon on the first call and returns the cached instance afterwards. It uses a
         * 24 by 24 viewport with one solid-filled path made of two closed subpaths. The first runs
         * from (6,19) with curved corners through (8,21), (16,21) and (18,19), up to y 7, across
         * to x 6 and back down, covering x 6 to 18 and y 7 to 21. The second spans x 5 to 19 and y
         * 3 to 6.
         */
        @JvmStatic
        fun getDeleteIcon(): VectorIcon {
            val cached = deleteIcon
            if (cached != null) {
                return cached
            }
            val builder = VectorIconBuilder("Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = VectorDefaults.defaultFillType
            val fill = SolidFill(Colors.defaultColor)
            val path = PathBuilder(2)
            path.moveTo(6.0f, 19.0f)
            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.horizontalLineToRelative(8.0f)
            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            val nodes = path.nodes as ArrayList<Any?>
            // VerticalTo nodes are appended straight onto the builder's node list between builder
            // calls, so each lands at that position in the path; moving these lines changes the
            // shape.
            nodes.add(VerticalTo(7.0f))
            path.horizontalLineTo(6.0f)
            path.verticalLineToRelative(12.0f)
            path.close()
            path.moveTo(19.0f, 4.0f)
            path.horizontalLineToRelative(-3.5f)
            path.lineToRelative(-1.0f, -1.0f)
            path.horizontalLineToRelative(-5.0f)
            path.lineToRelative(-1.0f, 1.0f)
            path.horizontalLineTo(5.0f)
            path.verticalLineToRelative(2.0f)
            path.horizontalLineToRelative(14.0f)
            nodes.add(VerticalTo(4.0f))
            path.close()
            VectorIconBuilder.addPath(builder, nodes, fill)
            val icon = builder.build()
            deleteIcon = icon
            return icon
        }

        /** True for the dash, bracket, connector, quote and other punctuation categories. */
        @JvmStatic
        fun isPunctuation(codePoint: Int): Boolean {
            // The numbers are java.lang.Character category constants: 20 DASH_PUNCTUATION, 21
            // START_PUNCTUATION, 22 END_PUNCTUATION, 23 CONNECTOR_PUNCTUATION, 24
            // OTHER_PUNCTUATION, 29 INITIAL_QUOTE_PUNCTUATION and 30 FINAL_QUOTE_PUNCTUATION. So
            // '(' and '_' return true, while 'a', '+' (math symbol) and '$' (currency symbol)
            // return false.
            val type = Character.getType(codePoint)
            return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
        }

        /**
         * Loads className through loader, or with Class.forName when loader is null, and calls the
         * no-argument constructor through newInstance. A ClassNotFoundException becomes "Provider
         * X not found"; any other Exception becomes "Provider X could not be instantiated: "
         * followed by the exception. Both keep the original as the cause. A null className fails
         * inside the try and is wrapped the same way.
         */
        @JvmStatic
        fun newProviderInstance(loader: ClassLoader?, className: String?): Any? {
            try {
                return (if (loader == null) Class.forName(className) else loader.loadClass(className)).newInstance()
            } catch (e: ClassNotFoundException) {
                throw ProviderConfigurationException(Helpers.concatThree("Provider ", className, " not found"), e)
            } catch (e: Exception) {
                throw ProviderConfigurationException(
                    StringBuffer("Provider ").append(className).append(" could not be instantiated: ").append(e)
                        .toString(), e
                )
            }
        }

        /**
         * Asks the context type loader for a new, empty instance of SchemaTypes.ROOT_TYPE, passing
         * null options.
         */
        @JvmStatic
        fun createDocument(): XmlObject =
            XmlBeans.getContextTypeLoader().newInstance(SchemaTypes.ROOT_TYPE, null)

        /**
         * In compatibility mode, when the database is open and its writable database is already
         * inside a transaction, block runs through useConnection wrapped in a ConnectionBlock, and
         * no context is resolved. Otherwise resolveContext picks the context and Dispatch.runIn
         * runs a TransactionBlock there. Note that ConnectionBlock takes inTransaction before
         * isReadOnly while TransactionBlock takes them the other way round.
         */
        @JvmStatic
        suspend fun performSuspending(
            block: (Any?) -> Any?,
            database: AppDatabase,
            isReadOnly: Boolean,
            inTransaction: Boolean
        ): Any? {
            if (database.isCompatibilityMode() && database.isOpenInternal() && database.isOpenInternal() &&
                database.openHelper().writableDatabase().inTransaction()
            ) {
                val connectionBlock = ConnectionBlock(null, block, database, inTransaction, isReadOnly)
                return database.useConnection(isReadOnly, connectionBlock)
            }
            val context = resolveContext(database, inTransaction)
            val transactionBlock = TransactionBlock(null, block, database, isReadOnly, inTransaction)
            return Dispatch.runIn(context, transactionBlock)
        }

        /**
         * Least-squares fit of a polynomial of degree at most 2 through the first [sampleCount] points,
         * solved by QR decomposition; the coefficients are written to [coefficients].
         */
        @JvmStatic
        fun polyFitLeastSquares(x: FloatArray, y: FloatArray, sampleCount: Int, coefficients: FloatArray) {
            // Example: points (0,1) and (1,3) with sampleCount 2 give degree 1 and coefficients
            // [1, 2], that is y = 1 + 2x. A single point gives degree 0 with coefficients[0] =
            // y[0]. Only indices 0 to degree are written; x and y need at least sampleCount
            // elements and coefficients at least degree + 1.
            if (sampleCount == 0) {
                MathChecks.throwIllegalArgument("At least one point must be provided")
            }
            // The degree is capped at 2 and at sampleCount - 1, so two points fit a line and one
            // point fits a constant.
            var degree = 2
            if (2 >= sampleCount) {
                degree = sampleCount - 1
            }
            val termCount = degree + 1
            val powers = arrayOfNulls<FloatArray>(termCount)
            for (i in 0 until termCount) {
                powers[i] = FloatArray(sampleCount)
            }
            // powers[i][h] holds x[h] raised to i, built by multiplying the previous power by
            // x[h]; row 0 is all ones.
            for (h in 0 until sampleCount) {
                powers[0]!![h] = 1.0f
                for (i in 1 until termCount) {
                    val value = powers[i - 1]!![h] * x[h]
                    powers[i]!![h] = value
                }
            }
            val q = arrayOfNulls<FloatArray>(termCount)
            for (i in 0 until termCount) {
                q[i] = FloatArray(sampleCount)
            }
            val r = arrayOfNulls<FloatArray>(termCount)
            for (i in 0 until termCount) {
                r[i] = FloatArray(termCount)
            }
            // Gram-Schmidt: each q column starts as powers[j], has its projections on the earlier
            // q columns subtracted, and is then normalised. Row j of r holds q_j · powers[i] for i
            // ≥ j and zero below, giving the upper-triangular factor.
            for (j in 0 until termCount) {
                val column = q[j]!!
                val source = powers[j]!!
                System.arraycopy(source, 0, column, 0, sampleCount)
                for (i in 0 until j) {
                    val previous = q[i]!!
                    val projection = dot(column, previous)
                    for (h in 0 until sampleCount) {
                        column[h] -= previous[h] * projection
                    }
                }
                var norm = Math.sqrt(dot(column, column).toDouble()).toFloat()
                // Flooring the norm at 1e-6 keeps inverseNorm finite when repeated x values leave
                // a column near zero.
                if (norm < 1e-06f) {
                    norm = 1e-06f
                }
                val inverseNorm = 1.0f / norm
                for (h in 0 until sampleCount) {
                    column[h] *= inverseNorm
                }
                val rRow = r[j]!!
                for (i in 0 until termCount) {
                    rRow[i] = if (i < j) 0.0f else dot(column, powers[i]!!)
                }
            }
            // Back substitution from the highest degree down: coefficients[j] is q_j · y minus the
            // sum of r[j][i] × coefficients[i] for i above j, divided by r[j][j]. The inner loop
            // walks i from degree down to j + 1, using only coefficients already solved.
            for (j in degree downTo 0) {
                var value = dot(q[j]!!, y)
                val rRow = r[j]!!
                val next = j + 1
                if (next <= degree) {
                    var i = degree
                    while (true) {
                        value -= rRow[i] * coefficients[i]
                        if (i == next) {
                            break
                        }
                        i--
                    }
                }
                coefficients[j] = value / rRow[j]
            }
        }

        /**
         * Stores an explicit null under key, so containsKey(key) becomes true while getString(key)
         * returns null; a value already stored under that key is replaced.
         */
        @JvmStatic
        fun putNullString(bundle: Bundle, key: String) {
            bundle.putString(key, null)
        }
    }
}
