/*
 * Builds the exam and enquiry screens and their small helpers for a Jetpack Compose UI. Each
 * screen function takes its state and actor plus a composer and a `changed` bitmask. It folds
 * per-argument bits into a dirty mask, asks `composer.Q` whether to build content and calls
 * `composer.T` if not. It then stores a restart object with the same arguments on the `v()`
 * result. Alongside sit float-packing and rectangle helpers, a saveable-value helper built on a
 * registry key, and small text, ordinal and lookup utilities.
 */
package app.fee.ui

import H.g0_2
import H.s_2
import Z.d2_2
import Z.q1_2
import exam.ExamInteractor
import android.text.Spanned
import androidx.compose.foundation.layout.LayoutWeightElement
import c0.b0_2
import c0.w_2
import app.ui.screens.ActionInvoker
import components.BatchIcon
import app.ui.screens.DateClickAction
import app.ui.screens.ScreenContentLambda
import components.TextLinkButton
import components.ThreeSlotColumn
import app.backup.DateUtils
import enquiry.EnquiryInterActor
import app.enquiry.list.EnquiryListContent
import app.enquiry.list.EnquiryListScreenUiState
import examedit.examEditScreen
import app.ui.viewmodel.ExamListScreenContent
import app.ui.viewmodel.ExamListScreenUiState
import app.ui.viewmodel.ViewModelAction
import interaction.ExamListInterActor
import java.util.Arrays
import exam.model.ExamDataModel
import exam.model.ExamListItemDataModel
import modifiers.applyBorder
import modifiers.paddingHorizontalLarge
import modifiers.paddingHorizontalSmall
import recompose.RecomposeUpdate
import reference.ResourceRef
import resources.ContentScopeUpdate
import resources.R
import app.subscription.SubscriptionActionLambda
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.TypographyScale
import transaction.Transaction
import app.util2.AppUtils
import utils.ProviderException
import utils.ProviderLookupException
import wrapper.WrappedResource

abstract class ExamFeeScreens {

    companion object {
        const val NO_FLAGS: Int = 0

        /**
         * Shows the enquiry list by handing two `EnquiryListContent` variants (0 and 1) to
         * `ThreeSlotColumn`, with `null` in the middle slot.
         */
        @JvmStatic
        fun EnquiryListScreen(uiState: EnquiryListScreenUiState, interActor: EnquiryInterActor, composer: c0.p_2, changed: Int) {
            composer.b0(-319736574)
            // Bits 1–2 of `changed` describe `uiState`. When both are clear, the value is checked
            // with `composer.j` and records 4 if that returns true, else 2. Example: `changed` = 0
            // and `j` returns false gives `dirty` = 2.
            var dirty: Int = if ((changed and 6) == 0) {
                (if (composer.j(uiState)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                // Bits 4–6 describe `interActor`. When bit 6 (0x40) is clear it is checked with
                // `composer.h`, otherwise with `composer.j`, and 32 or 16 is added. The `or` keeps
                // any bits already in `changed`.
                dirty = dirty or (if (if ((changed and 0x40) == 0) composer.h(interActor) else composer.j(interActor)) 32 else 16)
            }
            // The second argument is false only when the masked bits equal exactly 18 (2 + 16,
            // both arguments reported as 2 and 16, bit 0 clear). Example: `dirty` = 18 gives 18
            // and 0x13 = 18, so false. `dirty` = 20 gives 16, so true.
            if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
                ThreeSlotColumn(
                    k0.d_2.e(1648896095, EnquiryListContent(uiState, interActor, 0), composer),
                    null,
                    k0.d_2.e(-317090659, EnquiryListContent(uiState, interActor, 1), composer),
                    composer,
                    390,
                    2
                )
            } else {
                composer.T()
            }

            // The restart object keeps the original `changed`, not `dirty`, together with both
            // arguments.
            val endRestartGroup = composer.v()
            if (endRestartGroup != null) {
                endRestartGroup.d = RecomposeUpdate(uiState, changed, 26, interActor)
            }
        }

        /**
         * Lists the exams of one fee date under a formatted heading and a total count. At most
         * five rows are shown until the user expands the list, and tapping a row passes its item
         * to `onExamClick`.
         */
        @JvmStatic
        fun CollectedFeesContent(collectedFeeDataModel: ExamDataModel, onExamClick: (ExamListItemDataModel) -> Unit, composer: c0.p_2, changed: Int) {
            composer.b0(387623430)
            val h: Int = if ((changed and 6) == 0) {
                (if (composer.j(collectedFeeDataModel)) 4 else 2) or changed
            } else {
                changed
            }
            // Adds 32 or 16 for `onExamClick` from `composer.j`, only when bits 4–5 of `changed`
            // are clear. Later code tests `(i and 0x70) == 32` to decide whether the click lambda
            // must be rebuilt.
            val i: Int = if ((changed and 0x30) == 0) {
                h or (if (composer.j(onExamClick)) 32 else 16)
            } else {
                h
            }
            if (composer.Q(i and 1, (i and 0x13) != 18)) {
                // The value from `composer.N()` is reused unless it equals `c0.l.a`. Only then is
                // a fresh `w_2.m(false)` made and handed to `composer.k0`, so the expanded flag
                // starts false and survives later passes.
                var remembered = composer.N()
                val empty = c0.l.a
                if (remembered == empty) {
                    remembered = w_2.m(false)
                    composer.k0(remembered)
                }
                // Whether all exams are listed or only the first five
                val showAll = remembered as b0_2
                val modifier = o0.p_2.a
                val fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                val topArrangement = H.j_2.c
                val startAlignment = o0.c_2.m
                // Each layout node below follows the same order: policy, key hash, locals and
                // modifier are read first. Then `composer.d0()`, `m(nodeFactory)` or `n0()`
                // depending on `composer.O`, and the `w_2.q` setters run in that sequence.
                val columnPolicy = s_2.a(topArrangement, startAlignment, composer, 0)
                val columnKeyHash = composer.P
                val columnLocals = composer.n()
                val columnModifier = o0.a_2.d(composer, fillWidth)
                val nodeFactory = M0.j_2.b
                composer.d0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.n0()
                }
                val setMeasurePolicy = M0.j_2.g
                w_2.q(setMeasurePolicy, composer, columnPolicy)
                val setLocals = M0.j_2.f
                w_2.q(setLocals, composer, columnLocals)
                val setKeyHash = M0.j_2.j
                // The key-hash setter runs when `composer.O` is true or when the stored value from
                // `N()` differs from the current hash, so an unchanged hash is not written again.
                if (composer.O || composer.N() != columnKeyHash) {
                    t1.a_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                val setModifier = M0.j_2.d
                w_2.q(setModifier, composer, columnModifier)
                // In the usual date-pattern letters this puts day of month, full weekday name,
                // full month name and four-digit year, in that order.
                val date = DateUtils.formatDate("dd EEEE, MMMM yyyy", collectedFeeDataModel.date)
                val dateModifier = androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                    16f,
                    6f
                )
                val typographyLocal = AppTheme.LocalTypography
                val dateStyle = (composer.l(typographyLocal) as TypographyScale).title.large
                d2_2.b(
                    date, dateModifier, (composer.l(AppTheme.LocalColors) as AppColors).secondaryText, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, dateStyle, composer, 48, 0, 65528
                )
                val spaceBetween = H.j_2.e
                // Horizontal small padding is applied first, then the border, then large
                // horizontal padding outside it.
                val cardModifier = paddingHorizontalLarge(
                    composer,
                    applyBorder(paddingHorizontalSmall(composer, modifier), 0L, composer, 1)
                )
                val cardPolicy = s_2.a(spaceBetween, startAlignment, composer, 6)
                val cardKeyHash = composer.P
                val cardLocals = composer.n()
                val cardContentModifier = o0.a_2.d(composer, cardModifier)
                composer.d0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.n0()
                }
                w_2.q(setMeasurePolicy, composer, cardPolicy)
                w_2.q(setLocals, composer, cardLocals)
                if (composer.O || composer.N() != cardKeyHash) {
                    t1.a_2.o(cardKeyHash, composer, cardKeyHash, setKeyHash)
                }
                w_2.q(setModifier, composer, cardContentModifier)
                val totalLabel = AppUtils.stringResource(R.string.total_conducted_exams, composer)
                val exams = collectedFeeDataModel.exams
                // The text starts with a space. For a label L and seven exams it reads " L 7", and
                // the count covers every exam even while only five rows are shown.
                val totalText = " " + totalLabel + " " + exams.size
                val totalStyle = (composer.l(typographyLocal) as TypographyScale).title.medium
                val spacing = 8f
                d2_2.b(
                    totalText, androidx.compose.foundation.layout.a_2.l(modifier, 0.0f, 0.0f, 0.0f, spacing, 7), 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, totalStyle, composer, 48, 0, 65532
                )
                composer.Z(243301523)
                // Hidden rows still open and close a group (`Z(945529848)` then `r(false)`), so
                // each index emits one group whether shown or not. With eight exams collapsed,
                // indexes 5, 6 and 7 take that branch.
                exams.forEachIndexed { index, item ->
                    // Only the first five exams are listed until the list is expanded
                    if (index > 4 && !(showAll.getValue() as Boolean)) {
                        composer.Z(945529848)
                        composer.r(false)
                    } else {
                        composer.Z(947874223)
                        val itemArrangement = H.j_2.c
                        val itemPolicy = s_2.a(itemArrangement, startAlignment, composer, 0)
                        val itemKeyHash = composer.P
                        val itemLocals = composer.n()
                        val itemModifier = o0.a_2.d(composer, modifier)
                        val itemFactory = M0.j_2.b
                        composer.d0()
                        if (composer.O) {
                            composer.m(itemFactory)
                        } else {
                            composer.n0()
                        }
                        val itemSetMeasurePolicy = M0.j_2.g
                        w_2.q(itemSetMeasurePolicy, composer, itemPolicy)
                        val itemSetLocals = M0.j_2.f
                        w_2.q(itemSetLocals, composer, itemLocals)
                        val itemSetKeyHash = M0.j_2.j
                        if (composer.O || composer.N() != itemKeyHash) {
                            t1.a_2.o(itemKeyHash, composer, itemKeyHash, itemSetKeyHash)
                        }
                        val itemSetModifier = M0.j_2.d
                        w_2.q(itemSetModifier, composer, itemModifier)
                        val centerVertically = o0.c_2.k
                        // `or` evaluates both sides, so `composer.j(item)` runs even when the
                        // callback bit already matched 32. A new `ActionInvoker` is built when
                        // either is true or nothing is stored yet.
                        val clickChanged = ((i and 0x70) == 32) or composer.j(item)
                        var onClick = composer.N()
                        if (clickChanged || onClick == empty) {
                            onClick = ActionInvoker(24, onExamClick, item)
                            composer.k0(onClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val clickableModifier = androidx.compose.foundation.a_2.e(modifier, false, null, onClick as () -> Unit, 7)
                        val gap = 4f
                        val rowModifier = androidx.compose.foundation.layout.a_2.i(clickableModifier, spacing, gap)
                        val startArrangement = H.j_2.a
                        val rowPolicy = g0_2.a(startArrangement, centerVertically, composer, 48)
                        val rowKeyHash = composer.P
                        val rowLocals = composer.n()
                        val rowContentModifier = o0.a_2.d(composer, rowModifier)
                        composer.d0()
                        if (composer.O) {
                            composer.m(itemFactory)
                        } else {
                            composer.n0()
                        }
                        w_2.q(itemSetMeasurePolicy, composer, rowPolicy)
                        w_2.q(itemSetLocals, composer, rowLocals)
                        if (composer.O || composer.N() != rowKeyHash) {
                            t1.a_2.o(rowKeyHash, composer, rowKeyHash, itemSetKeyHash)
                        }
                        w_2.q(itemSetModifier, composer, rowContentModifier)
                        // The icon slot is a fixed 32 in size, while the details column takes the
                        // remaining width through weight 1 with 12 of start padding.
                        val iconModifier = androidx.compose.foundation.layout.c_2.j(modifier, 32f)
                        BatchIcon(item.icon, 6, composer, iconModifier)
                        if (!(1.0f > 0.0)) {
                            I.a_2.a("invalid weight; must be greater than zero")
                        }
                        // The weight is capped at `Float.MAX_VALUE` before building
                        // `LayoutWeightElement`, and `true` is its fill flag.
                        val weightModifier = androidx.compose.foundation.layout.a_2.j(
                            LayoutWeightElement(a.a_2.q(1.0f, Float.MAX_VALUE), true),
                            12f,
                            0.0f,
                            2
                        )
                        val detailsPolicy = s_2.a(itemArrangement, startAlignment, composer, 0)
                        val detailsKeyHash = composer.P
                        val detailsLocals = composer.n()
                        val detailsModifier = o0.a_2.d(composer, weightModifier)
                        composer.d0()
                        if (composer.O) {
                            composer.m(itemFactory)
                        } else {
                            composer.n0()
                        }
                        w_2.q(itemSetMeasurePolicy, composer, detailsPolicy)
                        w_2.q(itemSetLocals, composer, detailsLocals)
                        if (composer.O || composer.N() != detailsKeyHash) {
                            t1.a_2.o(detailsKeyHash, composer, detailsKeyHash, itemSetKeyHash)
                        }
                        w_2.q(itemSetModifier, composer, detailsModifier)
                        val itemTypographyLocal = AppTheme.LocalTypography
                        val nameStyle = (composer.l(itemTypographyLocal) as TypographyScale).title.medium
                        d2_2.b(
                            item.examName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            nameStyle, composer, 0, 0, 65534
                        )
                        val innerRowPolicy = g0_2.a(startArrangement, o0.c_2.j, composer, 0)
                        val innerRowKeyHash = composer.P
                        val innerRowLocals = composer.n()
                        val innerRowModifier = o0.a_2.d(composer, modifier)
                        composer.d0()
                        if (composer.O) {
                            composer.m(itemFactory)
                        } else {
                            composer.n0()
                        }
                        w_2.q(itemSetMeasurePolicy, composer, innerRowPolicy)
                        w_2.q(itemSetLocals, composer, innerRowLocals)
                        if (composer.O || composer.N() != innerRowKeyHash) {
                            t1.a_2.o(innerRowKeyHash, composer, innerRowKeyHash, itemSetKeyHash)
                        }
                        w_2.q(itemSetModifier, composer, innerRowModifier)
                        val batchStyle = (composer.l(itemTypographyLocal) as TypographyScale).body.small
                        d2_2.b(
                            item.batchName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            batchStyle, composer, 0, 0, 65534
                        )
                        // The two `r(true)` calls close the inner batch row and then the details
                        // column, in the reverse order of how they were opened.
                        composer.r(true)
                        composer.r(true)
                        val marksPolicy = s_2.a(itemArrangement, startAlignment, composer, 0)
                        val marksKeyHash = composer.P
                        val marksLocals = composer.n()
                        val marksModifier = o0.a_2.d(composer, modifier)
                        composer.d0()
                        if (composer.O) {
                            composer.m(itemFactory)
                        } else {
                            composer.n0()
                        }
                        w_2.q(itemSetMeasurePolicy, composer, marksPolicy)
                        w_2.q(itemSetLocals, composer, marksLocals)
                        if (composer.O || composer.N() != marksKeyHash) {
                            t1.a_2.o(marksKeyHash, composer, marksKeyHash, itemSetKeyHash)
                        }
                        w_2.q(itemSetModifier, composer, marksModifier)
                        // Only a trailing ".0" is removed: a marks string "45.0" shows as "45",
                        // while "45.5" and "45.25" stay unchanged.
                        d2_2.b(
                            item.marks.toString().removeSuffix(".0"), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, (composer.l(itemTypographyLocal) as TypographyScale).title.large,
                            composer, 0, 0, 65534
                        )
                        d2_2.b(
                            AppUtils.stringResource(R.string.marks, composer), null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, (composer.l(itemTypographyLocal) as TypographyScale).body.small,
                            composer, 0, 0, 65534
                        )
                        composer.r(true)
                        composer.r(true)
                        // The divider test uses the full list size, not the visible count. With
                        // eight exams collapsed, the fifth row (index 4) still gets a divider
                        // because 4 + 1 != 8.
                        val size = exams.size
                        // No divider after the last exam
                        if (index + 1 != size) {
                            composer.Z(2119680103)
                            q1_2.b(
                                androidx.compose.foundation.layout.a_2.j(modifier, 0.0f, gap, 1), 0.0f,
                                (composer.l(AppTheme.LocalColors) as AppColors).divider, composer, 6, 2
                            )
                        } else {
                            composer.Z(2116155465)
                        }
                        composer.r(false)
                        composer.r(true)
                        composer.r(false)
                    }
                }
                composer.r(false)
                // The toggle appears only for more than five exams. Exactly five exams show every
                // row and no button, because index 4 is the last and is never hidden.
                if (exams.size > 5) {
                    composer.Z(-1046053094)
                    val toggleLabel: Int
                    if (showAll.getValue() as Boolean) {
                        composer.Z(243352633)
                        toggleLabel = R.string.view_less
                    } else {
                        composer.Z(243354073)
                        toggleLabel = R.string.view_more
                    }
                    val toggleText = AppUtils.stringResource(toggleLabel, composer)
                    composer.r(false)
                    // The toggle action is built once per stored slot and captures the same
                    // `showAll` object, so it never needs rebuilding when the label changes
                    // between `view_more` and `view_less`.
                    var onToggle = composer.N()
                    if (onToggle == empty) {
                        onToggle = DateClickAction(showAll, 18)
                        composer.k0(onToggle)
                    }
                    @Suppress("UNCHECKED_CAST")
                    TextLinkButton(toggleText, onToggle as () -> Unit, composer, 390)
                } else {
                    composer.Z(-1049857104)
                }
                composer.r(false)
                composer.r(true)
                composer.r(true)
            } else {
                composer.T()
            }

            // As in the other screens, the restart object carries the data model, the original
            // `changed` and `onExamClick`.
            val endRestartGroup = composer.v()
            if (endRestartGroup != null) {
                endRestartGroup.d = ContentScopeUpdate(collectedFeeDataModel, changed, 11, onExamClick)
            }
        }

        /**
         * Shows the exam list with three slot contents. It then adds, when the state asks for
         * them, an add-exam editor and a batch filter sheet wired to `interActor` callbacks.
         */
        @JvmStatic
        fun ExamListScreen(uiState: ExamListScreenUiState, interActor: ExamListInterActor, composer: c0.p_2, changed: Int) {
            composer.b0(-1756973375)
            val i2: Int = if ((changed and 6) == 0) {
                (if (composer.j(uiState)) 4 else 2) or changed
            } else {
                changed
            }
            val i3: Int = if ((changed and 0x30) == 0) {
                i2 or (if (if ((changed and 0x40) == 0) composer.h(interActor) else composer.j(interActor)) 32 else 16)
            } else {
                i2
            }
            if (composer.Q(i3 and 1, (i3 and 0x13) != 18)) {
                // The first and third slots both use `ExamListScreenContent`, with the two
                // arguments in opposite order, while the middle slot uses `ScreenContentLambda`
                // with tag 27.
                ThreeSlotColumn(
                    k0.d_2.e(-766654012, ExamListScreenContent(interActor, uiState), composer),
                    k0.d_2.e(-64719419, ScreenContentLambda(interActor, 27), composer),
                    k0.d_2.e(637215174, ExamListScreenContent(uiState, interActor), composer),
                    composer,
                    438,
                    0
                )
                // Each optional dialog sits in its own group. The else branches open a group under
                // the same key, which is closed by the `r(false)` right after.
                if (uiState.showAddExamDialog) {
                    composer.Z(774299759)
                    // The cast throws `ClassCastException` if `addExamInterActor` is not an
                    // `ExamInteractor`, and this happens only while the add dialog is showing.
                    val addExamInterActor = interActor.addExamInterActor as ExamInteractor
                    examEditScreen(uiState.addExamUiState, addExamInterActor, composer, 0)
                } else {
                    composer.Z(770956161)
                }

                composer.r(false)
                if (uiState.showFilterDialog) {
                    composer.Z(774422395)
                    val examFilterData = uiState.examFilterData
                    val startDate = examFilterData.startDate
                    val batch = examFilterData.batch
                    // No selected batch passes a null id to the sheet rather than a default
                    // number.
                    val batchId: Int? = if (batch != null) batch.batchId else null
                    val i4: Int = i3 and 0x70
                    // The dismiss callback is rebuilt when the `interActor` bits equal 32, or when
                    // bit 0x40 is set and `composer.j` reports a change. Example: bits 16 with
                    // 0x40 clear keep the stored callback.
                    val dismissChanged = i4 == 32 || ((i3 and 0x40) != 0 && composer.j(interActor))
                    var onDismiss = composer.N()
                    val empty = c0.l.a
                    if (dismissChanged || onDismiss == empty) {
                        onDismiss = ViewModelAction(interActor, 1)
                        composer.k0(onDismiss)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onDismissAction = onDismiss as () -> Unit
                    // The same test as for dismiss is repeated, with another `j` call when it
                    // reaches it, so both callbacks follow one `interActor` and are rebuilt
                    // together.
                    val applyChanged = i4 == 32 || ((i3 and 0x40) != 0 && composer.j(interActor))
                    var onApply = composer.N()
                    if (applyChanged || onApply == empty) {
                        onApply = SubscriptionActionLambda(interActor, 1)
                        composer.k0(onApply)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onApplyAction = onApply as (Any?) -> Any?
                    val batches = uiState.batches
                    // The sheet gets the current filter's dates and batch id as its starting
                    // values, plus the full batch list to choose from.
                    BatchFilterSheet(
                        startDate,
                        examFilterData.endDate,
                        batchId,
                        batches,
                        onDismissAction,
                        onApplyAction,
                        composer,
                        0
                    )
                } else {
                    composer.Z(770956161)
                }

                composer.r(false)
            } else {
                composer.T()
            }

            val endRestartGroup = composer.v()
            if (endRestartGroup != null) {
                endRestartGroup.d = ContentScopeUpdate(uiState, changed, 10, interActor)
            }
        }

        // Both arguments are packed offsets (x in the high 32 bits, y in the low 32 bits)
        @JvmStatic
        fun rectFromCorners(topLeft: Long, bottomRight: Long): u0.b_2 {
            // Unpacks each long as two floats and passes them in order x1, y1, x2, y2. Example:
            // `packFloats(1f, 2f)` and `packFloats(5f, 6f)` give (1, 2, 5, 6).
            return u0.b_2(
                java.lang.Float.intBitsToFloat((topLeft shr 32).toInt()),
                java.lang.Float.intBitsToFloat((topLeft and 0xffffffffL).toInt()),
                java.lang.Float.intBitsToFloat((bottomRight shr 32).toInt()),
                java.lang.Float.intBitsToFloat((bottomRight and 0xffffffffL).toInt())
            )
        }

        @JvmStatic
        fun rectFromOffsetAndSize(offset: Long, size: Long): u0.b_2 {
            val xBits = (offset shr 32).toInt()
            val left = java.lang.Float.intBitsToFloat(xBits)
            val yBits = (offset and 0xffffffffL).toInt()
            val top = java.lang.Float.intBitsToFloat(yBits)
            val x = java.lang.Float.intBitsToFloat(xBits)
            val right = java.lang.Float.intBitsToFloat((size shr 32).toInt()) + x
            val y = java.lang.Float.intBitsToFloat(yBits)
            val bottom = java.lang.Float.intBitsToFloat((size and 0xffffffffL).toInt()) + y
            return u0.b_2(left, top, right, bottom)
        }

        // Packs two floats into one long: the first in the high 32 bits, the second in the low 32 bits
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val firstBits = java.lang.Float.floatToRawIntBits(first).toLong()
            // The mask is needed because `toLong` sign-extends: a negative second value, such as
            // -1f with its sign bit set, would otherwise fill the high 32 bits with ones and
            // overwrite the first float. Raw bits keep NaN patterns exactly.
            return (java.lang.Float.floatToRawIntBits(second).toLong() and 0xffffffffL) or (firstBits shl 32)
        }

        @JvmStatic
        fun unsupportedSaveableMessage(value: Any?): String {
            return "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
        }

        @JvmStatic
        fun checkXmlParserFactory() {
            // A `ProviderLookupException` from the lookup is turned into a `ProviderException`
            // carrying the same error and message, so callers only see `ProviderException`.
            try {
                if (AppUtils.lookupClass("javax.xml.parsers.DocumentBuilderFactory") != null) {
                    throw ClassCastException()
                }
                return
            } catch (e: ProviderLookupException) {
                val message = e.message
                val error = e.error
                throw ProviderException(error, message)
            }
        }

        /**
         * Returns a new wrapper around the given reference on each call, so two calls with one
         * source give two distinct objects.
         */
        @JvmStatic
        fun createWrapper(source: ResourceRef): WrappedResource {
            source.name
            return WrappedResource(source)
        }

        /**
         * Keeps a value across passes and restores it from an `l0.i_2` registry under a key from
         * the composer's key hash. It then reruns `init` when the stored inputs no longer match,
         * and registers an `l0.a_2` effect with the current value.
         */
        @JvmStatic
        fun rememberSaveable(inputs: Array<Any?>, saver: c1.h_2, init: () -> Any?, composer: c0.p_2, changed: Int, defaults: Int): Any? {
            var actualSaver = saver
            // Bit 2 of `defaults` replaces the passed `saver` with `l0.m_2.a`, so the caller's
            // saver is ignored whenever that bit is set.
            if ((defaults and 2) != 0) {
                actualSaver = l0.m_2.a
            }
            // The registry key is the composite key hash in base 36
            val keyHash = composer.P
            // Base 36 uses digits and lowercase letters. Example: hash 36 becomes "10", 1295
            // becomes "zz" and -36 becomes "-10".
            val key = keyHash.toString(36)
            val registry = composer.l(l0.k_2.a) as l0.i_2?
            var stored = composer.N()
            val empty = c0.l.a
            var value: Any? = null
            // A new holder is made only when nothing is stored. A saved entry for the key is
            // passed through the saver's `c` function, and without a registry or saved entry
            // `init()` supplies the first value.
            if (stored == empty) {
                var restored: Any? = null
                if (registry != null) {
                    val saved = registry.d(key)
                    if (saved != null) {
                        @Suppress("UNCHECKED_CAST")
                        restored = (actualSaver.c as (Any?) -> Any?).invoke(saved)
                    }
                }
                val initial = restored ?: init()
                stored = l0.b_2(actualSaver, registry, key, initial, inputs)
                composer.k0(stored)
            }
            val holder = stored as l0.b_2
            // Inputs are compared element by element with `Arrays.equals`. If any element differs,
            // `value` stays null and `init()` runs below instead of reusing the holder's value.
            if (Arrays.equals(inputs, holder.e)) {
                value = holder.d
            }
            // A holder value of null also leads to `init()`, so a null result from `init` is
            // recomputed on every pass.
            if (value == null) {
                value = init()
            }
            // `or` evaluates all six checks on every pass. The effect is rebuilt when any of
            // holder, saver, registry, key, value or inputs reports a change.
            val anyChanged = composer.j(holder) or composer.j(actualSaver) or composer.j(registry) or composer.h(key) or
                composer.j(value) or composer.j(inputs)
            var effect = composer.N()
            if (anyChanged || effect == empty) {
                effect = l0.a_2(holder, actualSaver, registry, key, value, inputs)
                composer.k0(effect)
            }
            @Suppress("UNCHECKED_CAST")
            c0.K_2.g(effect as () -> Unit, composer)
            return value
        }

        @JvmStatic
        fun isSpanStartAt(text: CharSequence?, span: Any?, position: Int): Boolean {
            return text is Spanned && text.getSpanStart(span) == position
        }

        // Maps an ordinal to its value (ordinal + 1); unknown ordinals give 1
        @JvmStatic
        fun valueForOrdinal(ordinal: Int): Int {
            // Scans the six values in order and returns the first whose value minus one matches.
            // Example: ordinal 3 gives 4, while ordinals 0, 6 and -1 all give 1, so a result of 1
            // does not show which case occurred.
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (index in 0 until 6) {
                val value = values[index]
                val valueOrdinal = value - 1
                if (valueOrdinal == ordinal) {
                    return value
                }
            }
            return 1
        }
    }

    /**
     * Subclasses supply the handling for a failure.
     */
    abstract fun onError(error: Throwable)

    /**
     * Subclasses receive the completed transaction here.
     */
    abstract fun onResult(transaction: Transaction)
}
