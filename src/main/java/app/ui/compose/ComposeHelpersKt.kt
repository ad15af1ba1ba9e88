@file:Suppress("UNCHECKED_CAST")

package app.ui.compose

import A0.g_2
import Aa.z_2
import D.w0_2
import H.g0_2
import H.k0_2
import K5.j_2
import K5.k_2
import K5.p_2
import K5.s_2
import M.x_2
import Nb.w_2
import V2.f_2
import V2.i_2
import X0.C_2
import X0.L_2
import Z.Z0_2
import Z.d2_2
import Z.l0_2
import Z.q1_2
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.os.Build
import android.os.Looper
import android.view.View
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.datastore.preferences.protobuf.j0_2
import app.R
import callbacks.ViewModelCallback
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.internal.Preconditions
import common.CommonComponents
import common.ComposableContent
import common.DialogContent
import common.ScreenBody
import common.TopBarContent
import data.FeeCategory
import app.theme.AppTheme
import expense.ExpenseListItemDataModel
import feecategory.DialogAction
import feecategory.FeeCategoryAction
import feecategory.FeeCategoryDialogState
import feecategory.FeeCategoryUiState
import feecategory.FeeCategoryViewModel
import app.subscription.ui.m_2
import idcard.IdCardData
import idcardui.IdCardContent
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.LinkedHashMap
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.max
import model.ExpenseItem
import app.finance.model.TotalCount
import org.apache.xmlbeans.XmlBeans
import p5.u0_2
import staff.StaffAction
import staff.StaffInterActor
import staff.StaffUiState
import app.theme.AppColors
import theme.AppShapes
import theme.AppTypography
import theme.TextStyleHelpers
import theme.ThemeLocals
import update.UpdateAction
import util.AppConfig
import util.ContextHelpers
import util.DateHelpers
import v0.H_2
import v0.N_2
import v0.r_2
import x5.c_2

const val DEFAULT_FLAGS = 0

@JvmField
var cachedIcon: g_2? = null

const val DEFAULT_INDEX = 0

/**
 * True for characters that Character.isWhitespace accepts, such as tab and newline, and also for
 * Unicode space characters such as the no-break space U+00A0, which isWhitespace rejects.
 */
fun Char.isWhitespaceOrSpace(): Boolean {
    return Character.isWhitespace(this) || Character.isSpaceChar(this)
}

/**
 * Builds a message by replacing each %s in format, left to right, with the next argument; other %
 * sequences are copied as they are. Arguments beyond the placeholders are appended in square
 * brackets, and placeholders beyond the arguments stay literal. Example: "a %s b %s" with 1 gives
 * "a 1 b %s", while "x %s" with 1, 2, 3 gives "x 1 [2, 3]".
 */
fun formatMessage(format: String, vararg message: Any?): String {
    // The vararg array itself is overwritten, slot by slot, with the string form of each argument
    // before any placeholder is filled; a null argument becomes the text null.
    val args = message as Array<Any?>
    for (index in args.indices) {
        val arg = args[index]
        args[index] = if (arg == null) {
            "null"
        } else {
            // A toString that throws does not stop the formatting: the argument is shown as
            // <ClassName@hexIdentity threw ExceptionClass>, and a warning carrying the exception
            // is logged.
            try {
                arg.toString()
            } catch (e: Exception) {
                val classStr = arg.javaClass.name
                val hexCode = Integer.toHexString(System.identityHashCode(arg))
                // The capacity is the class name plus one for '@' plus the hex digits, so the
                // builder never grows; a 10-character class name with hex 7f3a2b1c needs 10 + 1 +
                // 8 = 19.
                val errorStr = (classStr.length + 1 + hexCode.length)
                    .let { length -> StringBuilder(length).append(classStr).append('@').append(hexCode) }
                    .toString()

                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $errorStr", e)

                // The 9 extra characters are '<' (1), " threw " (7) and '>' (1).
                val errorJustClass = e.javaClass.name
                (9 + errorStr.length + errorJustClass.length)
                    .let { targetSize -> StringBuilder(targetSize).append("<").append(errorStr).append(" threw ").append(errorJustClass).append(">") }
                    .toString()
            }
        }
    }

    // Build the resulting message inside a pre-sized buffer
    val builder = StringBuilder(format.length + (16 * args.size))
    // templateStart marks the first format character not yet copied, and i counts the arguments
    // already placed.
    var templateStart = 0
    var i = 0

    // Substitute each %s placeholder with the next argument
    while (i < args.size) {
        // Only format is searched, never the builder, so a %s inside an argument's own text is
        // never treated as a placeholder.
        val placeholderStart = format.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(format, templateStart, placeholderStart)
        builder.append(args[i])
        // Adding 2 skips the two characters of %s.
        templateStart = placeholderStart + 2
        i++
    }

    // Append the leftover template strings or extra trailing parameters
    builder.append(format, templateStart, format.length)

    // Reached only when the placeholders ran out first. Example: "%s" with a, b and c places a,
    // copies nothing more from format, and then appends " [b, c]", giving "a [b, c]".
    if (i < args.size) {
        builder.append(" [")
        builder.append(args[i])
        i++
        while (i < args.size) {
            builder.append(", ")
            builder.append(args[i])
            i++
        }
        builder.append(']')
    }
    return builder.toString()
}

/**
 * Alternates the characters of the receiver and toMerge, starting with the receiver: "abc" with
 * "xy" gives "axbyc", and "ab" with "xy" gives "axby". The receiver must be the same length as
 * toMerge or exactly one longer.
 */
fun String.interleave(toMerge: String): String {
    val delta = length - toMerge.length
    // A delta of 0 or 1 passes. "a" with "xy" (delta -1) and "abc" with "x" (delta 2) both throw
    // IllegalArgumentException.
    if (delta !in 0..1) {
        throw IllegalArgumentException("Invalid input received")
    }

    val result = StringBuilder(length + toMerge.length)

    for (i in this.indices) {
        result.append(this[i])

        // Needed on the last step when the receiver is one longer, because toMerge has no
        // character left there.
        if (i < toMerge.length) {
            result.append(toMerge[i])
        }
    }

    return result.toString()
}

/**
 * Returns normally only when newInstance returns null; any other result throws a
 * ClassCastException with no message.
 */
fun verifyTypeNotDefined() {
    // Fails when the context type loader can create an instance of the schema type.
    if (XmlBeans.getContextTypeLoader().newInstance(w_2.j1, null) != null) {
        throw ClassCastException()
    }
}

/**
 * Converts the receiver with j0_2.m and k_2.e, then checks the result with isValidPriority. A p_2
 * result is first rebuilt as a j_2 from its c converted to Double, and j_2 is one of the types
 * isValidPriority lists. A result that still fails the check throws c_2 with the message below.
 */
fun Any?.nodeFromValue(): s_2 {
    val priorityPlaceholder: s_2 = j0_2.m(this, k_2.e)
    val resolvedPriority = if (priorityPlaceholder is p_2) {
        j_2(priorityPlaceholder.c.toDouble(), k_2.e)
    } else {
        priorityPlaceholder
    }
    if (!isValidPriority(resolvedPriority)) {
        throw c_2("Node contains invalid priority: Must be a string, double, ServerValue, or null")
    }
    return resolvedPriority
}

fun readTableSchema(connection: a3.a_2, tableName: String): i_2 {
    // Each statement is opened with use, so it is closed even when reading it throws.
    val columns: Map<String, f_2> = connection.U("PRAGMA table_info(`$tableName`)").use { stmt ->
        if (!stmt.S()) {
            return@use emptyMap()
        }
        // Column positions are looked up by name through C4.c_2.w, using the column names of
        // SQLite's table_info result.
        val nameIndex = C4.c_2.w(stmt, "name")
        val typeIndex = C4.c_2.w(stmt, "type")
        val notNullIndex = C4.c_2.w(stmt, "notnull")
        val pkIndex = C4.c_2.w(stmt, "pk")
        val defaultValueIndex = C4.c_2.w(stmt, "dflt_value")

        buildMap {
            do {
                val name = stmt.getText(nameIndex)
                // notnull becomes true for any nonzero value, and pk is kept as an Int (SQLite
                // reports 0 for columns outside the primary key). The default is null whenever y()
                // is true for that column. A repeated name would keep the later row.
                put(
                    name,
                    f_2(
                        name,
                        stmt.getText(typeIndex),
                        stmt.t(notNullIndex) != 0L,
                        stmt.t(pkIndex).toInt(),
                        if (stmt.y(defaultValueIndex)) null else stmt.getText(defaultValueIndex),
                        2
                    )
                )
            } while (stmt.S())
        }
    }

    val foreignKeys = buildSet {
        connection.U("PRAGMA foreign_key_list(`$tableName`)").use { stmt ->
            val idColumnIndex = C4.c_2.w(stmt, "id")
            val seqColumnIndex = C4.c_2.w(stmt, "seq")
            val tableColumnIndex = C4.c_2.w(stmt, "table")
            val onDeleteColumnIndex = C4.c_2.w(stmt, "on_delete")
            val onUpdateColumnIndex = C4.c_2.w(stmt, "on_update")

            // The statement goes to z_2.L first, and reset is called before the while loop uses it
            // itself. The result, ordered, supplies the column pairs matched by id below.
            val ordered = z_2.L(stmt)
            stmt.reset()

            while (stmt.S()) {
                // Only the first row of each foreign key is used; its column pairs come from the full list.
                if (stmt.t(seqColumnIndex) != 0L) {
                    continue
                }

                // Example: a two-column key with id 0 has rows with seq 0 and 1. Only seq 0 builds
                // a g_2, and its two lists each hold two values, taken from the ordered entries
                // whose a is 0.
                val id = stmt.t(idColumnIndex).toInt()
                // ordered is filtered twice by the same id, once for c and once for d, so both
                // lists have the same length and position i of each comes from the same entry.
                add(
                    V2.g_2(
                        stmt.getText(tableColumnIndex),
                        stmt.getText(onDeleteColumnIndex),
                        stmt.getText(onUpdateColumnIndex),
                        ordered
                            .filter { it.a == id }
                            .map { it.c },
                        ordered
                            .filter { it.a == id }
                            .map { it.d }
                    )
                )
            }
        }
    }

    // Unlike the column and foreign key blocks, this block can yield null, either from the
    // missing-column check or from a failed z_2.M lookup.
    val indices = connection.U("PRAGMA index_list(`$tableName`)").use { stmt ->
        val nameIndex = C4.c_2.w(stmt, "name")
        val originIndex = C4.c_2.w(stmt, "origin")
        val uniqueIndex = C4.c_2.w(stmt, "unique")

        // If any column is missing, we can't read indices
        if (
            nameIndex == -1 ||
            originIndex == -1 ||
            uniqueIndex == -1
        ) {
            return@use null
        }

        buildSet {
            while (stmt.S()) {
                // SQLite gives origin c to indices made by CREATE INDEX. Indices with origin u or
                // pk, which come from UNIQUE and PRIMARY KEY constraints, are skipped.
                if (stmt.getText(originIndex) != "c") {
                    continue
                }

                // An index counts as unique only when the unique column is exactly 1. A null from
                // z_2.M returns null from the whole use block, so the index set becomes null
                // rather than holding only some of the indices.
                val index = z_2.M(
                    connection,
                    stmt.getText(nameIndex),
                    stmt.t(uniqueIndex) == 1L
                ) ?: return@use null

                add(index)
            }
        }
    }

    return i_2(tableName, columns, foreignKeys, indices)
}

/**
 * Rounds half up through Math.round and saturates. Examples: 3.0e9 gives Int.MAX_VALUE, -3.0e9
 * gives Int.MIN_VALUE, 2.5 gives 3 and -2.5 gives -2. NaN throws IllegalArgumentException.
 */
fun roundToInt(value: Double): Int {
    require(!value.isNaN()) { "Cannot round NaN value." }
    return when {
        // The clamping comes first because Math.round(Double) returns a Long, and toInt keeps only
        // its low 32 bits; without the clamp, 3.0e9 would wrap to a negative number.
        value > Int.MAX_VALUE -> Int.MAX_VALUE
        value < Int.MIN_VALUE -> Int.MIN_VALUE
        else -> Math.round(value).toInt()
    }
}

/**
 * Math.round(Float) already returns an Int and saturates at the Int range, so only NaN needs a
 * check.
 */
fun Float.roundToInt(): Int {
    require(!this.isNaN()) { "Cannot round NaN value." }
    return Math.round(this)
}

/**
 * Math.round(Double) saturates at the Long range, so positive and negative infinity map to
 * Long.MAX_VALUE and Long.MIN_VALUE.
 */
fun roundToLong(value: Double): Long {
    require(!value.isNaN()) { "Cannot round NaN value." }
    return Math.round(value)
}

/**
 * selfSize packs two Float bit patterns, with the width in the upper 32 bits and the height in the
 * lower 32. Each is reduced by padding, floored at 0, and packed back the same way. Example: width
 * 100, height 10 and padding 20 give 80 and 0.
 */
fun subtractFromSize(padding: Float, selfSize: Long): Long {
    val newWidth = max(
        0f,
        Float.fromBits((selfSize shr 32).toInt()) - padding
    )
    val newHeight = max(
        0f,
        Float.fromBits((selfSize and 0xFFFFFFFFL).toInt()) - padding
    )
    // The height's bits are masked to 32 before the or, so a set top bit in its Int form cannot
    // sign-extend over the width half.
    return java.lang.Float.floatToRawIntBits(newWidth).toLong() shl 32 or
            (java.lang.Float.floatToRawIntBits(newHeight).toLong() and 0xFFFFFFFF)
}

/**
 * Sizes 0 and 1 return the fixed empty list and a singleton. Larger lists are copied into a new
 * ArrayList before wrapping, so later changes to the receiver do not show in the result. No result
 * can be modified.
 */
fun ArrayList<Any?>.toUnmodifiableList(): List<Any?> {
    return when (size) {
        0 -> emptyList()
        1 -> Collections.singletonList(this.first())
        else -> Collections.unmodifiableList(ArrayList(this))
    }
}

/**
 * Uses the same size split as the list version; the copy into a LinkedHashMap keeps the receiver's
 * iteration order.
 */
fun Map<Any?, Any?>.toUnmodifiableMap(): Map<Any?, Any?> {
    return when (size) {
        0 -> emptyMap()
        1 -> {
            val (k, v) = this.entries.first()
            Collections.singletonMap(k, v)
        }

        else -> Collections.unmodifiableMap(LinkedHashMap(this))
    }
}

/**
 * Draws a full-width clickable column. It holds a row with the attendanceIconRes icon, the title
 * and attendanceCount, followed by CommonComponents.AttendanceIndicator for attendanceIcon. The
 * icon and the count both get the theme's primary color. The title carries a LayoutWeightElement
 * of weight 1, so it takes the width the icon and count leave.
 */
fun AttendanceCard(
    title: String,
    attendanceIcon: Int,
    attendanceCount: String,
    attendanceIconRes: Int,
    onClick: () -> Unit,
    composer: c0.p_2,
    changed: Int
) {
    composer.b0(952526416)
    // Each parameter owns a 3-bit slot starting at bit 1: title 0xe, attendanceIcon 0x70,
    // attendanceCount 0x380, attendanceIconRes 0x1c00, onClick 0xe000. If the caller left a slot's
    // low two bits at 0, the slot is filled with 4 when the composer call returns true and 2
    // otherwise. Any other slot is kept as given.
    var dirty = if ((changed and 6) == 0) (if (composer.h(title)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(attendanceIcon)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(attendanceCount)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(attendanceIconRes)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.j(onClick)) 16384 else 8192)
    }
    // The second argument is false only when every slot holds 2 in its low bits and bit 0 is
    // clear. The mask 0x2493 covers exactly those bits, and 9362 is 2 + 16 + 128 + 1024 + 8192.
    if (composer.Q(dirty and 1, (dirty and 0x2493) != 9362)) {
        val modifier = o0.p_2.a
        val cardModifier = Sb.e_2.X(
            Sb.e_2.J(composer, androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)), 0L, composer, 1
        )
        // 16384 is the value 4 in onClick's slot. A new wrapper lambda is stored with k0 only in
        // that case or when N() returns c0.l.a; otherwise the object from N() is reused.
        val onClickChanged = (dirty and 0xe000) == 16384
        var clickBlock = composer.N()
        if (onClickChanged || clickBlock === c0.l.a) {
            clickBlock = { onClick() }
            composer.k0(clickBlock)
        }
        val clickableModifier = Sb.e_2.I(
            composer,
            androidx.compose.foundation.a_2.e(cardModifier, false, null, clickBlock as () -> Unit, 7)
        )
        val columnPolicy = H.s_2.a(H.j_2.c, o0.c_2.m, composer, 0)
        // The column and then the row go through the same sequence. It reads P and n(), passes the
        // modifier to d(), calls d0(), and then calls m(constructor) when O is true or n0()
        // otherwise. The measure policy, locals and modifier are then set, and the key hash only
        // when O is true or N() differs from the saved P.
        val columnKeyHash = composer.P
        val columnLocals = composer.n()
        val columnModifier = o0.a_2.d(composer, clickableModifier)
        val constructor = M0.j_2.b
        composer.d0()
        if (composer.O) {
            composer.m(constructor)
        } else {
            composer.n0()
        }
        val setMeasurePolicy = M0.j_2.g
        c0.w_2.q(setMeasurePolicy, composer, columnPolicy)
        val setLocals = M0.j_2.f
        c0.w_2.q(setLocals, composer, columnLocals)
        val setKeyHash = M0.j_2.j
        if (composer.O || composer.N() != columnKeyHash) {
            t1.a_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        val setModifier = M0.j_2.d
        c0.w_2.q(setModifier, composer, columnModifier)
        val rowPolicy = g0_2.a(H.j_2.a, o0.c_2.k, composer, 48)
        val rowKeyHash = composer.P
        val rowLocals = composer.n()
        val rowModifier = o0.a_2.d(composer, modifier)
        composer.d0()
        if (composer.O) {
            composer.m(constructor)
        } else {
            composer.n0()
        }
        c0.w_2.q(setMeasurePolicy, composer, rowPolicy)
        c0.w_2.q(setLocals, composer, rowLocals)
        if (composer.O || composer.N() != rowKeyHash) {
            t1.a_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        c0.w_2.q(setModifier, composer, rowModifier)
        // (dirty shr 9) and 0xe moves attendanceIconRes's slot (bits 10 to 12) into the first
        // slot, so 2048 becomes 4.
        val icon = r7.a_2.S(attendanceIconRes, composer, (dirty shr 9) and 0xe)
        val iconSize = 20f
        val iconModifier = androidx.compose.foundation.layout.c_2.j(modifier, iconSize)
        val colorsLocal = ThemeLocals.LocalAppColors
        // The icon is given an empty content description string.
        l0_2.b(icon, "", iconModifier, (composer.l(colorsLocal) as AppColors).primary, composer, 432, 0)
        val typographyLocal = ThemeLocals.LocalAppTypography
        val titleStyle = (composer.l(typographyLocal) as AppTypography).title.small
        val titleModifier = androidx.compose.foundation.layout.a_2.l(modifier, 8f, 0.0f, 0.0f, 0.0f, 14)
        if (!(1.0f > 0.0)) {
            I.a_2.a("invalid weight; must be greater than zero")
        }
        // dirty and 0xe forwards title's own slot as the flags for this text call.
        d2_2.b(
            title, titleModifier.f(LayoutWeightElement(a.a_2.q(1.0f, Float.MAX_VALUE), true)), 0L, 0L, null, null, null,
            0L, null, null, 0L, 0, false, 2, 0, null, titleStyle, composer, dirty and 0xe, 3072, 57340
        )
        val countStyle = (composer.l(typographyLocal) as AppTypography).title.extraSmall
        // (dirty shr 6) and 0xe moves attendanceCount's slot (bits 7 to 9) into the first slot, so
        // 256 becomes 4.
        d2_2.b(
            attendanceCount, null, (composer.l(colorsLocal) as AppColors).primary, 0L, null, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, countStyle, composer, (dirty shr 6) and 0xe, 0, 65530
        )
        // This r(true) follows the row's children; the one after the indicator follows the
        // column's.
        composer.r(true)
        // The flags keep attendanceIcon's slot at 0x70 and add 6 in the lowest bits. iconSize is
        // reused here for the indicator's modifier.
        CommonComponents.AttendanceIndicator(
            attendanceIcon, (dirty and 0x70) or 6, composer,
            androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.a_2.l(modifier, 0.0f, 12f, 0.0f, 0.0f, 13), iconSize
                    ), 1.0f
                ), 0.0f, 0.0f, 4f, 0.0f, 11
            )
        )
        composer.r(true)
    } else {
        composer.T()
    }
    // changed or 1 sets bit 0, which the next call passes to Q as dirty and 1.
    val scope = composer.v()
    if (scope != null) {
        // Runs this composable again when its scope is recomposed
        scope.d = { c: c0.p_2, _: Int ->
            AttendanceCard(title, attendanceIcon, attendanceCount, attendanceIconRes, onClick, c, changed or 1)
        }
    }
}

/**
 * Draws a width-by-height box with an r_2.f background. It fills the box with the drawableRes
 * image at the same size, labelled "Id Card Background" and scaled with K0.i_2.f, then calls
 * content with the box scope.
 */
fun IdCardBackground(
    width: Float,
    height: Float,
    drawableRes: Int,
    content: k0.c_2,
    composer: c0.p_2,
    changed: Int
) {
    composer.b0(-213895243)
    // There are four slots: width 0xe, height 0x70, drawableRes 0x380 and content 0x1c00. The 1170
    // in the check below is 2 + 16 + 128 + 1024, the value 2 in every slot.
    var dirty = if ((changed and 6) == 0) (if (composer.e(width)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.e(height)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(drawableRes)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.j(content)) 2048 else 1024)
    }
    if (composer.Q(dirty and 1, (dirty and 0x493) != 1170)) {
        val modifier = o0.p_2.a
        val boxModifier = androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.layout.c_2.k(modifier, width, height), r_2.f, H_2.a
        )
        val boxPolicy = H.o_2.d(o0.c_2.a, false)
        val keyHash = composer.P
        val locals = composer.n()
        val materializedModifier = o0.a_2.d(composer, boxModifier)
        val constructor = M0.j_2.b
        composer.d0()
        if (composer.O) {
            composer.m(constructor)
        } else {
            composer.n0()
        }
        c0.w_2.q(M0.j_2.g, composer, boxPolicy)
        c0.w_2.q(M0.j_2.f, composer, locals)
        val setKeyHash = M0.j_2.j
        if (composer.O || composer.N() != keyHash) {
            t1.a_2.o(keyHash, composer, keyHash, setKeyHash)
        }
        c0.w_2.q(M0.j_2.d, composer, materializedModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        // Shifting by 6 brings drawableRes's slot to 0xe for the image call and content's slot to
        // 0x70, which goes to content.b together with 6. For example, 2048 for content becomes 32.
        val contentFlags = dirty shr 6
        u0_2.i(
            r7.a_2.S(drawableRes, composer, contentFlags and 0xe), "Id Card Background",
            androidx.compose.foundation.layout.c_2.k(modifier, width, height), null, K0.i_2.f, 0.0f, null, composer,
            24624, 104
        )
        content.b(boxScope, composer, 6 or (contentFlags and 0x70))
        composer.r(true)
    } else {
        composer.T()
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: c0.p_2, _: Int ->
            IdCardBackground(width, height, drawableRes, content, c, changed or 1)
        }
    }
}

/**
 * Shows CommonComponents.InfoDialog with the contact_us title, an empty list and onDismiss in a
 * stored wrapper lambda. Its body is ComposableContent(11, ...) built from the current Context and
 * the AppConfig read from ThemeLocals.
 */
fun ContactUsDialog(onDismiss: () -> Unit, composer: c0.p_2, changed: Int) {
    composer.b0(510558473)
    val dirty = if ((changed and 6) == 0) (if (composer.j(onDismiss)) 4 else 2) or changed else changed
    // With a single slot, the check is false only when dirty and 3 equals 2: onDismiss's low bits
    // hold 2 and bit 0 is clear.
    if (composer.Q(dirty and 1, (dirty and 3) != 2)) {
        val mContext = composer.l(AndroidCompositionLocals_androidKt.b) as Context
        val appConfig = composer.l(ThemeLocals.LocalAppConfig) as AppConfig
        val title = ua.c_2.H(R.string.contact_us, composer)
        // The value 4 in onDismiss's slot, or c0.l.a from N(), builds a new wrapper; otherwise the
        // stored wrapper is reused.
        val onDismissChanged = (dirty and 0xe) == 4
        var dismissBlock = composer.N()
        if (onDismissChanged || dismissBlock === c0.l.a) {
            dismissBlock = { onDismiss() }
            composer.k0(dismissBlock)
        }
        CommonComponents.InfoDialog(
            null, title, emptyList<Any?>(), dismissBlock as () -> Unit,
            k0.d_2.e(-424484441, ComposableContent(11, mContext, appConfig), composer), composer, 24960, 1
        )
    } else {
        composer.T()
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: c0.p_2, _: Int ->
            ContactUsDialog(onDismiss, c, changed or 1)
        }
    }
}

/**
 * Shows the date and total amount of an expense list item above a card with its expenses.
 */
fun ExpenseItemSummary(
    expenseListItemDataModel: ExpenseListItemDataModel,
    onExpenseItemClick: (ExpenseItem) -> Unit,
    composer: c0.p_2,
    changed: Int
) {
    composer.b0(1749811776)
    var dirty = if ((changed and 6) == 0) (if (composer.j(expenseListItemDataModel)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.j(onExpenseItemClick)) 32 else 16)
    }
    // With two slots, 0x13 covers bit 0 and the low bits of both slots, and 18 is 2 + 16.
    if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
        val modifier = o0.p_2.a
        val columnPolicy = H.s_2.a(H.j_2.c, o0.c_2.m, composer, 0)
        val columnKeyHash = composer.P
        val columnLocals = composer.n()
        val columnModifier = o0.a_2.d(composer, modifier)
        val constructor = M0.j_2.b
        composer.d0()
        if (composer.O) {
            composer.m(constructor)
        } else {
            composer.n0()
        }
        val setMeasurePolicy = M0.j_2.g
        c0.w_2.q(setMeasurePolicy, composer, columnPolicy)
        val setLocals = M0.j_2.f
        c0.w_2.q(setLocals, composer, columnLocals)
        val setKeyHash = M0.j_2.j
        if (composer.O || composer.N() != columnKeyHash) {
            t1.a_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        val setModifier = M0.j_2.d
        c0.w_2.q(setModifier, composer, columnModifier)
        // The header row is full width, and its modifier goes through Sb.e_2.I before the row uses
        // it.
        val headerModifier = Sb.e_2.I(composer, androidx.compose.foundation.layout.c_2.c(modifier, 1.0f))
        val rowPolicy = g0_2.a(H.j_2.a, o0.c_2.k, composer, 48)
        val rowKeyHash = composer.P
        val rowLocals = composer.n()
        val rowModifier = o0.a_2.d(composer, headerModifier)
        composer.d0()
        if (composer.O) {
            composer.m(constructor)
        } else {
            composer.n0()
        }
        c0.w_2.q(setMeasurePolicy, composer, rowPolicy)
        c0.w_2.q(setLocals, composer, rowLocals)
        if (composer.O || composer.N() != rowKeyHash) {
            t1.a_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        c0.w_2.q(setModifier, composer, rowModifier)
        val date = DateHelpers.format("dd EEEE, MMMM yyyy", expenseListItemDataModel.date)
        val dateStyle = TextStyleHelpers.resolve(
            (composer.l(ThemeLocals.LocalAppTypography) as AppTypography).body.medium, composer
        )
        if (!(1.0f > 0.0)) {
            I.a_2.a("invalid weight; must be greater than zero")
        }
        // The date text carries a LayoutWeightElement of weight 1, so it takes the width the total
        // leaves.
        d2_2.b(
            date, LayoutWeightElement(a.a_2.q(1.0f, Float.MAX_VALUE), true), 0L, 0L, null, null, null, 0L, null,
            null, 0L, 0, false, 0, 0, null, dateStyle, composer, 0, 0, 65532
        )
        // The total is recomputed from expenses on every pass through this branch; an empty list
        // gives zero.
        val total = expenseListItemDataModel.expenses.sumOf { it.amount }
        d2_2.b(
            Sb.AmountText.format(total), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            TextStyleHelpers.resolve((composer.l(ThemeLocals.LocalAppTypography) as AppTypography).label.medium, composer),
            composer, 0, 0, 65534
        )
        composer.r(true)
        // The card body is ComposableContent(8, ...), built from the data model and
        // onExpenseItemClick; the card's shape comes from f_2.u applied to the theme's AppShapes.
        CommonComponents.SectionCard(
            Sb.e_2.R(
                composer,
                Sb.e_2.X(Sb.e_2.S(composer, androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)), 0L, composer, 1)
            ),
            android.support.v4.media.session.f_2.u(composer.l(ThemeLocals.LocalAppShapes) as AppShapes), 0,
            k0.d_2.e(-2141455796, ComposableContent(8, expenseListItemDataModel, onExpenseItemClick), composer),
            composer, 3072
        )
        composer.r(true)
    } else {
        composer.T()
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: c0.p_2, _: Int ->
            ExpenseItemSummary(expenseListItemDataModel, onExpenseItemClick, c, changed or 1)
        }
    }
}

/**
 * Lays out one fee category as a full-width row padded by 16. The row holds a weighted column with
 * the name and a details line, then edit and delete icons with their theme tints. Each callback
 * sits in its own stored wrapper, rebuilt only when its slot reads 4 or N() returns c0.l.a.
 */
fun FeeCategoryCard(category: FeeCategory, onEdit: () -> Unit, onDelete: () -> Unit, composer: c0.p_2, changed: Int) {
    composer.b0(1220947390)
    var dirty = if ((changed and 6) == 0) (if (composer.h(category)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.j(onEdit)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.j(onDelete)) 256 else 128)
    }
    // 146 is 2 + 16 + 128, the value 2 in all three slots under the mask 0x93.
    if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
        val modifier = o0.p_2.a
        val rowModifier = androidx.compose.foundation.layout.a_2.h(
            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 16f
        )
        val rowPolicy = g0_2.a(H.j_2.g, o0.c_2.k, composer, 54)
        val rowKeyHash = composer.P
        val rowLocals = composer.n()
        val materializedRow = o0.a_2.d(composer, rowModifier)
        val constructor = M0.j_2.b
        composer.d0()
        if (composer.O) {
            composer.m(constructor)
        } else {
            composer.n0()
        }
        val setMeasurePolicy = M0.j_2.g
        c0.w_2.q(setMeasurePolicy, composer, rowPolicy)
        val setLocals = M0.j_2.f
        c0.w_2.q(setLocals, composer, rowLocals)
        val setKeyHash = M0.j_2.j
        if (composer.O || composer.N() != rowKeyHash) {
            t1.a_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        val setModifier = M0.j_2.d
        c0.w_2.q(setModifier, composer, materializedRow)
        if (!(1.0f > 0.0)) {
            I.a_2.a("invalid weight; must be greater than zero")
        }
        val weightModifier = LayoutWeightElement(a.a_2.q(1.0f, Float.MAX_VALUE), true)
        val columnPolicy = H.s_2.a(H.j_2.c, o0.c_2.m, composer, 0)
        val columnKeyHash = composer.P
        val columnLocals = composer.n()
        val materializedColumn = o0.a_2.d(composer, weightModifier)
        composer.d0()
        if (composer.O) {
            composer.m(constructor)
        } else {
            composer.n0()
        }
        c0.w_2.q(setMeasurePolicy, composer, columnPolicy)
        c0.w_2.q(setLocals, composer, columnLocals)
        if (composer.O || composer.N() != columnKeyHash) {
            t1.a_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        c0.w_2.q(setModifier, composer, materializedColumn)
        val typographyLocal = ThemeLocals.LocalAppTypography
        val nameStyle = (composer.l(typographyLocal) as AppTypography).title.medium
        d2_2.b(
            category.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, nameStyle,
            composer, 0, 0, 65534
        )
        // The details line is built with X0.d_2: first the type's name, then e() with a C_2, then
        // a space and the amount formatted by Sb.AmountText.
        val builder = X0.d_2()
        builder.b(category.type.name)
        builder.e(C_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535))
        builder.b(" " + Sb.AmountText.format(category.amount))
        val details = builder.f()
        val detailsStyle = (composer.l(typographyLocal) as AppTypography).body.small
        d2_2.c(
            details, androidx.compose.foundation.layout.a_2.l(modifier, 0.0f, 4f, 0.0f, 0.0f, 13), 0L, 0L, null, null,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, detailsStyle, composer, 48, 0, 131068
        )
        composer.r(true)
        val iconPadding = 8f
        val editModifier = androidx.compose.foundation.layout.a_2.l(modifier, 0.0f, 0.0f, iconPadding, 0.0f, 11)
        val colorsLocal = ThemeLocals.LocalAppColors
        val editTint = (composer.l(colorsLocal) as AppColors).editTint
        val editIcon = C4.c_2.L()
        // 32 is the value 4 in onEdit's slot (0x70); 256 further down is the value 4 in onDelete's
        // slot (0x380).
        val onEditChanged = (dirty and 0x70) == 32
        var editBlock = composer.N()
        // empty is read once and compared against both N() results.
        val empty = c0.l.a
        if (onEditChanged || editBlock === empty) {
            editBlock = { onEdit() }
            composer.k0(editBlock)
        }
        CommonComponents.ActionIcon(editModifier, editTint, editIcon, editBlock as () -> Unit, composer, 6)
        val deleteModifier = androidx.compose.foundation.layout.a_2.l(modifier, iconPadding, 0.0f, 0.0f, 0.0f, 14)
        val deleteTint = (composer.l(colorsLocal) as AppColors).deleteTint
        val deleteIcon = ua.c_2.t()
        val onDeleteChanged = (dirty and 0x380) == 256
        var deleteBlock = composer.N()
        if (onDeleteChanged || deleteBlock === empty) {
            deleteBlock = { onDelete() }
            composer.k0(deleteBlock)
        }
        CommonComponents.ActionIcon(deleteModifier, deleteTint, deleteIcon, deleteBlock as () -> Unit, composer, 6)
        composer.r(true)
    } else {
        composer.T()
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: c0.p_2, _: Int ->
            FeeCategoryCard(category, onEdit, onDelete, c, changed or 1)
        }
    }
}

/**
 * Draws the fee category scaffold from TopBarContent and ComposableContent. It then adds up to two
 * overlays from uiState: FeeCategoryDialog when showDialog is true, and a delete confirmation when
 * categoryToDelete is non-null. Both can appear in the same pass.
 */
fun FeeCategoryScreen(uiState: FeeCategoryUiState, interActor: q4.i_2, composer: c0.p_2, changed: Int) {
    composer.b0(884772651)
    var dirty = if ((changed and 6) == 0) (if (composer.j(uiState)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        // Bit 0x40 of changed chooses which composer call checks interActor: h when the bit is
        // clear, j when it is set.
        dirty = dirty or
            (if (if ((changed and 0x40) == 0) composer.h(interActor) else composer.j(interActor)) 32 else 16)
    }
    if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
        CommonComponents.ScreenScaffold(
            k0.d_2.e(-807240184, TopBarContent(interActor, 12), composer), null,
            k0.d_2.e(994895686, ComposableContent(12, uiState, interActor), composer), composer, 390, 2
        )
        // Each branch makes one Z call with its own key, and r(false) follows either way. The else
        // key 45606679 is shared with the delete block's else.
        if (uiState.showDialog) {
            composer.Z(49321719)
            // The cast throws ClassCastException if a_3 holds another type. The callback is
            // created anew on every pass rather than stored through k0.
            val callback = ViewModelCallback(interActor.a_3 as FeeCategoryViewModel, 18)
            FeeCategoryDialog(uiState.dialogState, callback, composer, 0)
        } else {
            composer.Z(45606679)
        }
        composer.r(false)
        if (uiState.categoryToDelete != null) {
            composer.Z(49533635)
            val title = ua.c_2.H(R.string.delete_fee_category, composer)
            val message = ua.c_2.H(R.string.delete_fee_category_warning, composer)
            val dismissText = ua.c_2.H(R.string.cancel, composer)
            val confirmText = ua.c_2.H(R.string.delete, composer)
            // An interActorBits value of 32 means the slot holds 4. Otherwise, with 0x40 set,
            // j(interActor) decides. The same test guards both stored actions, FeeCategoryAction
            // with 1 and with 2.
            val interActorBits = dirty and 0x70
            val firstChanged = interActorBits == 32 || ((dirty and 0x40) != 0 && composer.j(interActor))
            var firstAction = composer.N()
            val empty = c0.l.a
            if (firstChanged || firstAction === empty) {
                firstAction = FeeCategoryAction(interActor, 1)
                composer.k0(firstAction)
            }
            val onFirst = firstAction as () -> Unit
            val secondChanged = interActorBits == 32 || ((dirty and 0x40) != 0 && composer.j(interActor))
            var secondAction = composer.N()
            if (secondChanged || secondAction === empty) {
                secondAction = FeeCategoryAction(interActor, 2)
                composer.k0(secondAction)
            }
            CommonComponents.ConfirmationDialog(
                title, message, dismissText, confirmText, onFirst, secondAction as () -> Unit, composer, 0
            )
        } else {
            composer.Z(45606679)
        }
        composer.r(false)
    } else {
        composer.T()
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: c0.p_2, _: Int ->
            FeeCategoryScreen(uiState, interActor, c, changed or 1)
        }
    }
}

/**
 * Shows a surface-colored column padded by 16 with the centerHorizontally alignment. It holds the
 * update title, a message and a PrimaryButton whose action is UpdateAction(context, 0). changed
 * comes before composer here, and no parameter is checked against the composer.
 */
fun UpdateAvailableCard(changed: Int, composer: c0.p_2) {
    composer.b0(-1055307696)
    // Any non-zero changed makes the second argument true; only changed equal to 0 gives false,
    // which leads to T().
    if (composer.Q(changed and 1, changed != 0)) {
        val context = composer.l(AndroidCompositionLocals_androidKt.b) as Context
        val modifier = o0.p_2.a
        val backgroundModifier = androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.layout.c_2.c,
            (composer.l(ThemeLocals.LocalAppColors) as AppColors).surface, H_2.a
        )
        val spacing = 16f
        val paddedModifier = androidx.compose.foundation.layout.a_2.h(backgroundModifier, spacing)
        val centerHorizontally = o0.c_2.n
        val columnPolicy = H.s_2.a(H.j_2.e, centerHorizontally, composer, 54)
        val keyHash = composer.P
        val locals = composer.n()
        val materializedModifier = o0.a_2.d(composer, paddedModifier)
        val constructor = M0.j_2.b
        composer.d0()
        if (composer.O) {
            composer.m(constructor)
        } else {
            composer.n0()
        }
        c0.w_2.q(M0.j_2.g, composer, columnPolicy)
        c0.w_2.q(M0.j_2.f, composer, locals)
        val setKeyHash = M0.j_2.j
        if (composer.O || composer.N() != keyHash) {
            t1.a_2.o(keyHash, composer, keyHash, setKeyHash)
        }
        c0.w_2.q(M0.j_2.d, composer, materializedModifier)
        val title = ua.c_2.H(R.string.update_available, composer)
        val typographyLocal = ThemeLocals.LocalAppTypography
        d2_2.b(
            title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            (composer.l(typographyLocal) as AppTypography).headline.large, composer, 0, 0, 65534
        )
        // Gaps of 16 after the title and 32 after the message come from H.c_2.c calls.
        H.c_2.c(composer, androidx.compose.foundation.layout.c_2.e(modifier, spacing))
        d2_2.b(
            ua.c_2.H(R.string.update_message, composer), null, 0L, 0L, null, null, null, 0L, null, m_2(3), 0L, 0,
            false, 0, 0, null, (composer.l(typographyLocal) as AppTypography).label.medium, composer, 0, 0, 65022
        )
        H.c_2.c(composer, androidx.compose.foundation.layout.c_2.e(modifier, 32f))
        val buttonText = ua.c_2.H(R.string.update_now, composer)
        // A new UpdateAction is stored only when j(context) returns true or N() returns c0.l.a.
        val contextChanged = composer.j(context)
        var clickBlock = composer.N()
        if (contextChanged || clickBlock === c0.l.a) {
            clickBlock = UpdateAction(context, 0)
            composer.k0(clickBlock)
        }
        CommonComponents.PrimaryButton(modifier, buttonText, 0L, false, clickBlock as () -> Unit, composer, 6, 12)
        composer.r(true)
    } else {
        composer.T()
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: c0.p_2, _: Int ->
            UpdateAvailableCard(changed or 1, c)
        }
    }
}

/**
 * Chooses the layout from the card's template. Only a templateRes equal to R.drawable.land_one
 * uses LandscapeChart; every other value uses PortraitChart. Both receive the value read from
 * N0.m0_2.h and idCard's own slot bits.
 */
fun OrientationAwareChart(idCard: IdCardData, composer: c0.p_2, changed: Int) {
    composer.b0(1285017166)
    val dirty = if ((changed and 6) == 0) (if (composer.j(idCard)) 4 else 2) or changed else changed
    if (composer.Q(dirty and 1, (dirty and 3) != 2)) {
        val density = composer.l(N0.m0_2.h) as o1.c_2
        val landOne = R.drawable.land_one
        if (idCard.templateRes == landOne) {
            // Each branch calls Z with its own key before its chart and r(false) after it.
            composer.Z(903017228)
            LandscapeChart(idCard, density, composer, dirty and 0xe)
            composer.r(false)
        } else {
            composer.Z(903062829)
            PortraitChart(idCard, density, composer, dirty and 0xe)
            composer.r(false)
        }
    } else {
        composer.T()
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: c0.p_2, _: Int ->
            OrientationAwareChart(idCard, c, changed or 1)
        }
    }
}

/**
 * Draws IdCardBackground at 400 by 250, using idCard's template and IdCardContent(idCard, density,
 * 1) as its content.
 */
fun LandscapeChart(idCard: IdCardData, density: o1.c_2, composer: c0.p_2, changed: Int) {
    composer.b0(868766444)
    var dirty = if ((changed and 6) == 0) (if (composer.j(idCard)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(density)) 32 else 16)
    }
    if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
        val content = k0.d_2.e(754148413, IdCardContent(idCard, density, 1), composer)
        // 3126 is 6 + 48 + 3072: the value 3 in the width, height and content slots of
        // IdCardBackground and 0 in drawableRes's slot. So only drawableRes is checked there,
        // through composer.f.
        IdCardBackground(400f, 250f, idCard.templateRes, content, composer, 3126)
    } else {
        composer.T()
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: c0.p_2, _: Int ->
            LandscapeChart(idCard, density, c, changed or 1)
        }
    }
}

/**
 * The portrait counterpart of LandscapeChart: 250 wide and 400 high, with 0 as IdCardContent's
 * last argument and the same 3126 flags.
 */
fun PortraitChart(idCard: IdCardData, density: o1.c_2, composer: c0.p_2, changed: Int) {
    composer.b0(-997053592)
    var dirty = if ((changed and 6) == 0) (if (composer.j(idCard)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(density)) 32 else 16)
    }
    if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
        val content = k0.d_2.e(2047290359, IdCardContent(idCard, density, 0), composer)
        IdCardBackground(250f, 400f, idCard.templateRes, content, composer, 3126)
    } else {
        composer.T()
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: c0.p_2, _: Int ->
            PortraitChart(idCard, density, c, changed or 1)
        }
    }
}

/**
 * Provides [chartStyle] to the charts inside [content].
 */
fun ChartThemeProvider(chartStyle: H6.e_2, content: k0.c_2, composer: c0.p_2, changed: Int) {
    composer.b0(5577291)
    // Only content's slot (0x70) is examined; chartStyle's slot is never checked, and dirty serves
    // only to forward content's bits.
    val dirty = if ((changed and 0x70) == 0) (if (composer.j(content)) 32 else 16) or changed else changed
    composer.V()
    // When bit 0 of changed is set and B() returns false, T() is called, yet the c0.w_2.b call
    // below still runs afterwards.
    if ((changed and 1) != 0 && !composer.B()) {
        composer.T()
    }
    composer.s()
    // (dirty and 0x70) or 8 keeps content's slot for c0.w_2.b and adds bit 3.
    c0.w_2.b(arrayOf(H6.g_2.a.a(chartStyle)), content, composer, (dirty and 0x70) or 8)
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: c0.p_2, _: Int ->
            ChartThemeProvider(chartStyle, content, c, changed or 1)
        }
    }
}

/**
 * Provides a content color and a text style merged into the current one to [content].
 */
fun ContentColorProvider(
    color: Long,
    textStyle: L_2,
    content: (c0.p_2, Int) -> Unit,
    composer: c0.p_2,
    changed: Int
) {
    composer.b0(-716124955)
    var dirty = if ((changed and 6) == 0) (if (composer.g(color)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(textStyle)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.j(content)) 256 else 128)
    }
    // Unlike the Q pattern used elsewhere, this skip needs all three slots to read 2 with bit 0
    // clear (146 is 2 + 16 + 128 under the mask 0x93) and D() to return true.
    if ((dirty and 0x93) == 146 && composer.D()) {
        composer.T()
    } else {
        val textStyleLocal = d2_2.a
        // textStyle is passed to d() on the value currently read from d2_2.a, and the result is
        // provided under that same local.
        val mergedStyle = (composer.l(textStyleLocal) as L_2).d(textStyle)
        val values = arrayOf(Z.H_2.a.a(r_2(color)), textStyleLocal.a(mergedStyle))
        // ((dirty shr 3) and 0x70) moves content's slot from 0x380 to 0x70, matching content's
        // place as the second argument, so 256 becomes 32.
        c0.w_2.b(values, content, composer, ((dirty shr 3) and 0x70) or 8)
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: c0.p_2, _: Int ->
            ContentColorProvider(color, textStyle, content, c, changed or 1)
        }
    }
}

/**
 * Builds the staff scaffold, whose body receives the hosting Activity or null, then up to three
 * independent overlays from uiState: a staff delete confirmation, a salary delete confirmation
 * when salaryToDelete is non-null, and a loading indicator. Any combination can show in one pass.
 * The confirmations use StaffAction with 3 and 4 for staff and with 5 and 6 for salary.
 */
fun StaffDeleteDialogs(uiState: StaffUiState, interActor: StaffInterActor, composer: c0.p_2, changed: Int) {
    composer.b0(-2052344953)
    var dirty = if ((changed and 6) == 0) (if (composer.j(uiState)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or
            (if (if ((changed and 0x40) == 0) composer.h(interActor) else composer.j(interActor)) 32 else 16)
    }
    if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
        var mContext = composer.l(AndroidCompositionLocals_androidKt.b) as Context
        // Walk the context wrappers to find the hosting activity
        var activity: Activity? = null
        // The loop ends at the first Activity, or at the first context that is not a
        // ContextWrapper, in which case activity stays null.
        while (mContext is ContextWrapper) {
            if (mContext is Activity) {
                activity = mContext
                break
            }
            mContext = mContext.baseContext
        }
        CommonComponents.ScreenScaffold(
            k0.d_2.e(982399268, ComposableContent(14, uiState, interActor), composer), null,
            k0.d_2.e(925533922, ScreenBody(10, uiState, interActor, activity), composer), composer, 390, 2
        )
        // empty is read once and shared by all four stored-action checks.
        val empty = c0.l.a
        if (uiState.showDeleteStaffDialog) {
            composer.Z(1748995354)
            val title = ua.c_2.H(R.string.delete_staff, composer)
            // The message is the delete_confirmation_description format with the staff label as
            // its only argument; the salary dialog reuses it with the salary label.
            val message = ua.c_2.I(
                R.string.delete_confirmation_description, arrayOf<Any?>(ua.c_2.H(R.string.staff, composer)), composer
            )
            val dismissText = ua.c_2.H(R.string.cancel, composer)
            val confirmText = ua.c_2.H(R.string.delete, composer)
            val interActorBits = dirty and 0x70
            // Each action is rebuilt when interActor's slot reads 4 (32 under 0x70), or when bit
            // 0x40 is set and j(interActor) returns true; otherwise the stored one is reused.
            val firstChanged = interActorBits == 32 || ((dirty and 0x40) != 0 && composer.j(interActor))
            var firstAction = composer.N()
            if (firstChanged || firstAction === empty) {
                firstAction = StaffAction(interActor, 3)
                composer.k0(firstAction)
            }
            val onFirst = firstAction as () -> Unit
            val secondChanged = interActorBits == 32 || ((dirty and 0x40) != 0 && composer.j(interActor))
            var secondAction = composer.N()
            if (secondChanged || secondAction === empty) {
                secondAction = StaffAction(interActor, 4)
                composer.k0(secondAction)
            }
            CommonComponents.ConfirmationDialog(
                title, message, dismissText, confirmText, onFirst, secondAction as () -> Unit, composer, 0
            )
        } else {
            composer.Z(1743933147)
        }
        composer.r(false)
        if (uiState.salaryToDelete != null) {
            composer.Z(1749509086)
            val title = ua.c_2.H(R.string.delete_salary, composer)
            val message = ua.c_2.I(
                R.string.delete_confirmation_description, arrayOf<Any?>(ua.c_2.H(R.string.salary, composer)), composer
            )
            val dismissText = ua.c_2.H(R.string.cancel, composer)
            val confirmText = ua.c_2.H(R.string.delete, composer)
            val interActorBits = dirty and 0x70
            val firstChanged = interActorBits == 32 || ((dirty and 0x40) != 0 && composer.j(interActor))
            var firstAction = composer.N()
            if (firstChanged || firstAction === empty) {
                firstAction = StaffAction(interActor, 5)
                composer.k0(firstAction)
            }
            val onFirst = firstAction as () -> Unit
            val secondChanged = interActorBits == 32 || ((dirty and 0x40) != 0 && composer.j(interActor))
            var secondAction = composer.N()
            if (secondChanged || secondAction === empty) {
                secondAction = StaffAction(interActor, 6)
                composer.k0(secondAction)
            }
            CommonComponents.ConfirmationDialog(
                title, message, dismissText, confirmText, onFirst, secondAction as () -> Unit, composer, 0
            )
        } else {
            composer.Z(1743933147)
        }
        composer.r(false)
        if (uiState.isLoading) {
            composer.Z(1750000343)
            CommonComponents.LoadingIndicator(0, composer)
        } else {
            composer.Z(1743933147)
        }
        composer.r(false)
    } else {
        composer.T()
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: c0.p_2, _: Int ->
            StaffDeleteDialogs(uiState, interActor, c, changed or 1)
        }
    }
}

/**
 * Shows a padded full-width column. It starts with a header row of the overview, active and close
 * labels, then a divider. Then come one row each for students, batches and staff, separated by
 * dividers, each built by j0_2.r from an icon, a label, the active and closed counts of its
 * TotalCount and a stored click wrapper.
 */
fun DashboardCounts(
    totalCountStudent: TotalCount,
    totalCountBatch: TotalCount,
    totalCountStaff: TotalCount,
    onStudentClick: () -> Unit,
    onBatchClick: () -> Unit,
    onStaffClick: () -> Unit,
    composer: c0.p_2,
    changed: Int
) {
    composer.b0(527098449)
    // There are six slots: the three TotalCount values are checked with h and the three callbacks
    // with j.
    var dirty = if ((changed and 6) == 0) (if (composer.h(totalCountStudent)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(totalCountBatch)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(totalCountStaff)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.j(onStudentClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.j(onBatchClick)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.j(onStaffClick)) 131072 else 65536)
    }
    // 74898 is 2 + 16 + 128 + 1024 + 8192 + 65536, the value 2 in all six slots under the mask
    // 0x12493.
    if (composer.Q(dirty and 1, (dirty and 0x12493) != 74898)) {
        val modifier = o0.p_2.a
        val cardModifier = Sb.e_2.X(
            androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 6f),
            0L, composer, 1
        )
        val columnPolicy = H.s_2.a(H.j_2.c, o0.c_2.m, composer, 0)
        val columnKeyHash = composer.P
        val columnLocals = composer.n()
        val materializedColumn = o0.a_2.d(composer, cardModifier)
        val constructor = M0.j_2.b
        composer.d0()
        if (composer.O) {
            composer.m(constructor)
        } else {
            composer.n0()
        }
        val setMeasurePolicy = M0.j_2.g
        c0.w_2.q(setMeasurePolicy, composer, columnPolicy)
        val setLocals = M0.j_2.f
        c0.w_2.q(setLocals, composer, columnLocals)
        val setKeyHash = M0.j_2.j
        if (composer.O || composer.N() != columnKeyHash) {
            t1.a_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        val setModifier = M0.j_2.d
        c0.w_2.q(setModifier, composer, materializedColumn)
        val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
        val verticalPadding = 12f
        // The header uses 12 both for verticalPadding and for horizontalPadding.
        val horizontalPadding = verticalPadding
        val headerModifier = androidx.compose.foundation.layout.a_2.j(
            androidx.compose.foundation.layout.a_2.l(fullWidth, 0.0f, verticalPadding, 0.0f, 0.0f, 13),
            horizontalPadding, 0.0f, 2
        )
        val rowPolicy = g0_2.a(H.j_2.a, o0.c_2.j, composer, 0)
        val rowKeyHash = composer.P
        val rowLocals = composer.n()
        val materializedRow = o0.a_2.d(composer, headerModifier)
        composer.d0()
        if (composer.O) {
            composer.m(constructor)
        } else {
            composer.n0()
        }
        c0.w_2.q(setMeasurePolicy, composer, rowPolicy)
        c0.w_2.q(setLocals, composer, rowLocals)
        if (composer.O || composer.N() != rowKeyHash) {
            t1.a_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        c0.w_2.q(setModifier, composer, materializedRow)
        val rowScope = k0_2.a_3
        val overview = ua.c_2.H(R.string.overview, composer)
        val overviewStyle = AppTheme.typography(composer).body.extraSmall
        val overviewColor = AppTheme.colors(composer).headerText
        // The weights 0.6, 0.2 and 0.2 passed to rowScope.b add up to 1.0 across the three header
        // labels.
        val overviewWeight = rowScope.b(modifier, 0.6f, true)
        val textPadding = 8f
        d2_2.b(
            overview, androidx.compose.foundation.layout.a_2.j(overviewWeight, textPadding, 0.0f, 2), overviewColor,
            0L, null, null, null, 0L, null, m_2(5), 0L, 0, false, 0, 0, null, overviewStyle, composer, 0, 0, 65016
        )
        val active = ua.c_2.H(R.string.active, composer)
        val activeStyle = AppTheme.typography(composer).body.extraSmall
        val activeColor = AppTheme.colors(composer).headerText
        d2_2.b(
            active, rowScope.b(modifier, 0.2f, true), activeColor, 0L, null, null, null, 0L, null, m_2(3), 0L, 0,
            false, 0, 0, null, activeStyle, composer, 0, 0, 65016
        )
        val close = ua.c_2.H(R.string.close, composer)
        val closeStyle = AppTheme.typography(composer).body.extraSmall
        val closeColor = AppTheme.colors(composer).headerText
        d2_2.b(
            close, rowScope.b(modifier, 0.2f, true), closeColor, 0L, null, null, null, 0L, null, m_2(3), 0L, 0,
            false, 0, 0, null, closeStyle, composer, 0, 0, 65016
        )
        composer.r(true)
        q1_2.b(
            androidx.compose.foundation.layout.a_2.l(modifier, 0.0f, textPadding, 0.0f, 0.0f, 13), 0.0f,
            AppTheme.colors(composer).divider, composer, 6, 2
        )
        val studentsIcon = R.drawable.ic_students
        val students = ua.c_2.H(R.string.students, composer)
        // The three callback checks compare 2048 in 0x1c00, 16384 in 0xe000 and 131072 in 0x70000,
        // each the value 4 in that callback's slot.
        val onStudentChanged = (dirty and 0x1c00) == 2048
        var studentBlock = composer.N()
        val empty = c0.l.a
        if (onStudentChanged || studentBlock === empty) {
            studentBlock = { onStudentClick() }
            composer.k0(studentBlock)
        }
        j0_2.r(
            studentsIcon, students, totalCountStudent.active, totalCountStudent.closed,
            studentBlock as () -> Unit, composer, 0
        )
        q1_2.b(null, 0.0f, AppTheme.colors(composer).divider, composer, 0, 3)
        val batchesIcon = R.drawable.ic_flag
        val batches = ua.c_2.H(R.string.batches, composer)
        val onBatchChanged = (dirty and 0xe000) == 16384
        var batchBlock = composer.N()
        if (onBatchChanged || batchBlock === empty) {
            batchBlock = { onBatchClick() }
            composer.k0(batchBlock)
        }
        j0_2.r(
            batchesIcon, batches, totalCountBatch.active, totalCountBatch.closed,
            batchBlock as () -> Unit, composer, 0
        )
        q1_2.b(null, 0.0f, AppTheme.colors(composer).divider, composer, 0, 3)
        val staffIcon = R.drawable.ic_staffs
        val staff = ua.c_2.H(R.string.staff, composer)
        val onStaffChanged = (dirty and 0x70000) == 131072
        var staffBlock = composer.N()
        if (onStaffChanged || staffBlock === empty) {
            staffBlock = { onStaffClick() }
            composer.k0(staffBlock)
        }
        j0_2.r(
            staffIcon, staff, totalCountStaff.active, totalCountStaff.closed,
            staffBlock as () -> Unit, composer, 0
        )
        composer.r(true)
    } else {
        composer.T()
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: c0.p_2, _: Int ->
            DashboardCounts(
                totalCountStudent, totalCountBatch, totalCountStaff, onStudentClick, onBatchClick, onStaffClick, c,
                changed or 1
            )
        }
    }
}

/**
 * Calls Z0_2.a with a stored DialogAction(callback, 2) as its first argument, the theme surface
 * color and DialogContent(6, uiState, callback) as the body. The action is rebuilt only when
 * callback's slot reads 4, or when bit 0x40 is set and j(callback) returns true.
 */
fun FeeCategoryDialog(uiState: FeeCategoryDialogState, callback: ViewModelCallback, composer: c0.p_2, changed: Int) {
    composer.b0(-1730245055)
    var dirty = if ((changed and 6) == 0) (if (composer.h(uiState)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or
            (if (if ((changed and 0x40) == 0) composer.h(callback) else composer.j(callback)) 32 else 16)
    }
    if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
        val callbackChanged = (dirty and 0x70) == 32 || ((dirty and 0x40) != 0 && composer.j(callback))
        var dismissBlock = composer.N()
        if (callbackChanged || dismissBlock === c0.l.a) {
            dismissBlock = DialogAction(callback, 2)
            composer.k0(dismissBlock)
        }
        Z0_2.a(
            dismissBlock as () -> Unit, null, null, 0.0f, null,
            (composer.l(ThemeLocals.LocalAppColors) as AppColors).surface, 0L, 0.0f, 0L, null, null, null,
            k0.d_2.e(-1898052924, DialogContent(6, uiState, callback), composer), composer, 0, 384
        )
    } else {
        composer.T()
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { c: c0.p_2, _: Int ->
            FeeCategoryDialog(uiState, callback, c, changed or 1)
        }
    }
}

/**
 * Wraps mColor in N_2 and passes a BorderModifierNodeElement built from mWidth, that brush and
 * mShape to f on the receiver.
 */
fun o0.s_2.withBorder(mWidth: Float, mColor: Long, mShape: v0.L_2): o0.s_2 {
    val brush = N_2(mColor)
    return this.f(BorderModifierNodeElement(mWidth, brush, mShape))
}

/**
 * Accepts radix 2 through 36 inclusive; 1 and 37 both throw IllegalArgumentException with a
 * message that names the radix and the range from Ta.g_2(2, 36, 1).
 */
fun Int.checkRadix() {
    if (2 > this || this >= 37) {
        throw IllegalArgumentException(
            T.i_2.n(this, "radix ", " was not in valid range ").append(Ta.g_2(2, 36, 1)).toString()
        )
    }
}

/**
 * Returns 0 at once for the same reference, including two nulls, and orders null before any
 * non-null value. Otherwise the first value's compareTo decides, so both values must be comparable
 * with each other.
 */
fun compareNullable(first: Comparable<*>?, second: Comparable<*>?): Int {
    if (first === second) {
        return 0
    }
    if (first == null) {
        return -1
    }
    if (second == null) {
        return 1
    }
    return (first as Comparable<Any>).compareTo(second)
}

/**
 * The bounds are inclusive on all four sides, with a and c bounding x and b and d bounding y.
 * Example: a=0, b=0, c=10, d=5 contains (10, 5) and (0, 0) but not (10.1, 5).
 */
fun u0.b_2.rectContains(x: Float, y: Float): Boolean {
    val left = this.a
    return x <= this.c && left <= x && y <= this.d && this.b <= y
}

/**
 * The checks run in the order listener, looper, name, so the first null among them decides which
 * message the exception carries.
 */
fun <L> createListenerHolder(looper: Looper?, listener: L, listenerName: String?): ListenerHolder<L> {
    Preconditions.checkNotNull(listener, "Listener must not be null")
    Preconditions.checkNotNull(looper, "Looper must not be null")
    Preconditions.checkNotNull(listenerName, "Listener type must not be null")

    return ListenerHolder(looper, listener, listenerName)
}

/**
 * Equal characters match at once, even when ignoreCase is false. With ignoreCase, both characters
 * are uppercased and then also lowercased, so pairs whose uppercase forms differ but whose
 * lowercase forms agree still match. Example: 'a' and 'A' match only when ignoreCase is true.
 */
fun Char.charsEqualIgnoreCase(other: Char, ignoreCase: Boolean): Boolean {
    if (this == other) {
        return true
    }
    if (!ignoreCase) {
        return false
    }
    val uc1 = this.uppercaseChar()
    val uc2 = other.uppercaseChar()
    return uc1 == uc2 ||
            uc1.lowercaseChar() == uc2.lowercaseChar()
}

/**
 * Returns null below API level 26; from 26 up it wraps the value from I1.a_2.b(view) in q4.i_2.
 */
fun createAutofillHolder(
    view: View
): q4.i_2? {
    // Autofill ids are only available from Oreo and up.
    if (Build.VERSION.SDK_INT >= 26) {
        val autofillId = I1.a_2.b(view)
        return q4.i_2(autofillId)
    }
    return null
}

/**
 * Returns the H6.e_2 already provided through H6.g_2.a. If none is provided, it builds one from
 * I6.a_2.b when isDark is true or I6.a_2.c otherwise, stores it with k0 and reuses it until isDark
 * changes. Each a0 on a path is matched by one r(false) before returning: two on the provided
 * path, four on the built path.
 */
fun rememberChartStyle(composer: c0.p_2): H6.e_2 {
    composer.a0(-83692954)
    composer.a0(1796211020)
    var chartStyle = composer.l(H6.g_2.a) as H6.e_2?
    if (chartStyle == null) {
        composer.a0(-1649800116)
        val isDark = android.support.v4.media.session.f_2.q(composer)
        composer.a0(1157296644)
        val darkChanged = composer.h(isDark)
        var cached = composer.N()
        if (darkChanged || cached === c0.l.a) {
            val defaultColors = if (isDark) {
                I6.a_2.b
            } else {
                I6.a_2.c
            }
            val axisLabelColor = H_2.d(defaultColors.d())
            val axisGuidelineColor = H_2.d(defaultColors.g())
            val axisLineColor = H_2.d(defaultColors.c())
            // Three entity colors, from a(), e() and f() in that order, give three column entries
            // and three line entries, one per color.
            val entityColors = listOf(defaultColors.a(), defaultColors.e(), defaultColors.f())
                .map { r_2(H_2.d(it)) }
            val elevationOverlayColor = H_2.d(defaultColors.b())
            val axis = H6.a_2(axisLabelColor, axisGuidelineColor, axisLineColor)
            val columnChart = H6.b_2(
                entityColors.map { Z6.c_2(H_2.F(it.a), Z6.h_2.a(40)) }
            )
            val lineChart = H6.c_2(
                entityColors.map { entityColor ->
                    val color = entityColor.a
                    val argb = H_2.F(color)
                    // Each line's gradient runs from r_2.b(0.5f, color) to r_2.b(0.0f, color) and
                    // is built by c5.a_2.p with 0.0f and 14.
                    val gradientStart = r_2.b(0.5f, color)
                    val gradientEnd = r_2.b(0.0f, color)
                    val gradient = c5.a_2.p(listOf(r_2(gradientStart), r_2(gradientEnd)), 0.0f, 14)
                    T6.a_2(argb, A6.k_2(gradient), 2042)
                }
            )
            val marker = H6.d_2()
            cached = H6.e_2(axis, columnChart, lineChart, marker, elevationOverlayColor)
            composer.k0(cached)
        }
        composer.r(false)
        chartStyle = cached as H6.e_2
        composer.r(false)
    }
    composer.r(false)
    composer.r(false)
    return chartStyle
}

/**
 * Picks one 32-bit half of the Long from x.e(): the low half when the property x.e equals
 * w0_2.Vertical, the high half otherwise. Example: 0x0000000A00000014 gives 20 for Vertical and 10
 * for any other value.
 */
fun dummyDocumentStub(x: x_2): Int {
    return (if (x.e == w0_2.Vertical) x.e() and 4294967295L else x.e() shr 32).toInt()
}

/**
 * A negative sign picks Xa.a_2.c; zero and positive values both pick Xa.a_2.b.
 */
fun signedInfinity(sign: Long): Long {
    return if (sign < 0) {
        Xa.a_2.c
    } else {
        Xa.a_2.b
    }
}

/**
 * Always requires d() to be empty, then accepts a receiver whose isEmpty() is true or one of the
 * types j_2, K5.v_2 and K5.i_2. nodeFromValue relies on this check after turning a p_2 into a j_2.
 */
fun isValidPriority(priority: s_2): Boolean {
    return priority.d().isEmpty() && (priority.isEmpty() || priority is j_2
            || priority is K5.v_2 || priority is K5.i_2)
}
