/*
 * Compose UI for student screens, plus small numeric and geometry helpers. BatchFilterHeader draws
 * a clickable summary card of the current filter. StudentScreenContent reads flags and nullable
 * fields from StudentProfileUiState to decide which of the profile scaffold, dialogs and loading
 * indicator appear, and routes every user action to StudentProfileCallbacks, passing the hosting
 * Activity where one can be found. The helpers pack and unpack values held in two 32-bit halves of
 * a Long, interpolate, and round rects. CloseableDialog wraps content in a Popup whose placement
 * follows LocalPopupAbove.
 */
package app.attendance.ui2

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import java.lang.reflect.Field
import java.time.LocalDate
import kotlin.math.abs
import kotlin.math.floor
import app.di.Icons
import app.di.Strings
import app.util2.AppUtils
import app.finance.model.BatchListItem
import app.studentprofile.StudentProfileUiState
import app.studentprofile.StudentProfileCallbacks
import app.studentprofile.StudentProfileScreen
import app.studentprofile.StudentProfileTopBar
import app.exam.ui2.AddExamDialog
import app.exam.ui2.EditExamDialog
import app.exam.ui2.RegistrationDialog
import app.exam.ui2.SelectDesignDialog
import app.ui.common.components.AppScaffold
import app.ui.common.components.ColoredCard
import app.ui.common.components.ConfirmationDialog
import app.ui.common.components.DateInputField
import app.ui.common.components.LoadingIndicator
import app.ui.common.components.OutlinedTextInput
import app.ui.common.modifiers.cardBackground
import app.ui.common.modifiers.cardPadding
import app.ui.common.modifiers.clipCard
import app.ui.common.popup.DialogPositionProvider
import app.theme.AppTheme
import app.ui.common.tooltip.LocalPopupAbove
import app.students.filter.RollNumberType
import app.students.filter.StudentStatus
import app.students.filter.BatchStudentStatus

/**
 * The whole card calls onFilterClick when tapped; the batch column is added only when a batch is
 * selected.
 */
@Composable
fun BatchFilterHeader(
    modifier: Modifier,
    totalStudents: Int,
    batch: BatchListItem?,
    shortBy: RollNumberType,
    studentStatus: StudentStatus,
    batchStudentStatus: BatchStudentStatus,
    onFilterClick: () -> Unit,
) {
    // Because clickable comes before cardPadding in the chain, the padded area is also part of the
    // touch target.
    Column(modifier.clipCard().cardBackground().clickable { onFilterClick() }.cardPadding()) {
        Row {
            // Weight gives this column the remaining width, which keeps the filter icon at the
            // row's end.
            Column(Modifier.weight(1f)) {
                Text(AppUtils.stringResource(Strings.students_summery), style = currentTypography().heading.medium)

                Row(
                    Modifier.padding(top = 4.dp, bottom = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(Icons.ic_batch),
                        contentDescription = "batch icon",
                        modifier = Modifier.size(16.dp),
                        tint = currentColors().textAndIcon
                    )
                    // A null batch means no batch is chosen, so the all_batches string is shown
                    // instead.
                    Text(
                        batch?.batchName ?: AppUtils.stringResource(Strings.all_batches),
                        Modifier.padding(start = 8.dp),
                        style = currentTypography().heading.medium
                    )
                }
            }
            Icon(
                painter = painterResource(Icons.ic_filter),
                contentDescription = "Filter",
                modifier = Modifier.size(20.dp),
                tint = currentColors().textAndIcon
            )
        }

        // The columns split the width equally by weight: a third each without a batch, a quarter
        // each with one.
        Row(Modifier.padding(top = 8.dp)) {
            Column(Modifier.weight(1f)) {
                Text(AppUtils.stringResource(Strings.total), style = currentTypography().body.large)
                Text(totalStudents.toString(), Modifier.padding(top = 4.dp), style = currentTypography().heading.medium)
            }

            Column(Modifier.weight(1f)) {
                Text(AppUtils.stringResource(Strings.student_status), style = currentTypography().body.large)
                // The enum name is shown as declared, not as a localized string; shortBy below
                // works the same way.
                Text(studentStatus.name, Modifier.padding(top = 4.dp), style = currentTypography().heading.medium)
            }

            Column(Modifier.weight(1f)) {
                Text(AppUtils.stringResource(Strings.short_by), style = currentTypography().body.large)
                Text(shortBy.name, Modifier.padding(top = 4.dp), style = currentTypography().heading.medium)
            }

            if (batch != null) {
                Column(Modifier.weight(1f)) {
                    Text(AppUtils.stringResource(Strings.batch), style = currentTypography().body.large)
                    Text(batchStudentStatus.toString(), Modifier.padding(top = 4.dp), style = currentTypography().heading.medium)
                }
            }
        }
    }
}

@Composable
fun StudentScreenContent(
    uiState: StudentProfileUiState,
    interActor:StudentProfileCallbacks
){
    // Unwraps the context chain to find the hosting activity, if any
    var context = LocalContext.current
    var activity: Activity? = null
    // The loop stops at the first Activity it meets; if the chain ends at a context that is not a
    // ContextWrapper, activity stays null and the callbacks receive null.
    while (context is ContextWrapper) {
        // An Activity is itself a ContextWrapper, so it must be checked before unwrapping, or the
        // loop would step past it.
        if (context is Activity) {
            activity = context
            break
        }
        context = context.baseContext
    }

    // Without a loaded profile no scaffold is drawn, but the dialogs below can still appear, since
    // each has its own flag.
    if (uiState.studentProfile!=null) AppScaffold(
        topBar = { StudentProfileTopBar(uiState, interActor) },
        content = { StudentProfileScreen(uiState,interActor) }
    )

    if (uiState.showDeleteStudentConfirmDialog) ConfirmationDialog(
        title = AppUtils.stringResource(Strings.delete_student),
        description = AppUtils.stringResourceWithArgs(Strings.delete_confirmation_description, AppUtils.stringResource(Strings.student)),
        cancelText = AppUtils.stringResource(Strings.cancel),
        saveText = AppUtils.stringResource(Strings.delete),
        onCancel = { interActor.onCancelDelete() },
        onSave = { interActor.onDelete()  },
    )

    // Inside onSubmit, it is the value the dialog submits, not uiState.editExam.
    uiState.editExam?.let { EditExamDialog(it, onSubmit = { interActor.onExamSelected(it) }) }

    // The last two callbacks differ only in the final boolean they pass to onRegisterDone.
    if(uiState.showRegistrationMessageDialog) RegistrationDialog(
        {interActor.onDismissRegistration()},
        { interActor.onRegisterDone(activity, it, false) },
        { interActor.onRegisterDone(activity, it, true) }
    )
    // AddExamDialog is used here to pick the report's from and to dates.
    if (uiState.studentReportDateSelectionDialog) AddExamDialog(
        {interActor.onDismissReport()},
        { from, to -> interActor.onReportDateSelected(activity, from, to) }
    )
    if(uiState.idCardSelectionDialog) SelectDesignDialog(
        {interActor.onIdCardSelected(activity, it)}
    )
    // The loading indicator is drawn in addition to the content above; nothing else is hidden
    // while a document is generated.
    if (uiState.isGeneratingDoc) LoadingIndicator()

}

const val zeroFlagA: Int = 0
    var reflectedClass: Class<*>? = null
    const val zeroFlagB: Int = 0
    var reflectedClassResolved: Boolean = false
    var reflectedField: Field? = null
    var reflectedFieldResolved: Boolean = false
    var secondaryField: Field? = null
    var secondaryFieldResolved: Boolean = false
    var tertiaryField: Field? = null
    var tertiaryFieldResolved: Boolean = false
// Packs the same float into both 32-bit halves of a long
fun packFloatsToLong(value: Float): Long {
    val rawBits = java.lang.Float.floatToRawIntBits(value)
    return ((rawBits.toLong()) shl 32) or
            (rawBits.toLong() and 4294967295L)
}
// Builds a rect from a packed offset (x, y) and a packed size (width, height)
fun unpackIntRect(offset: Long, size: Long): IntRect {
    val i = (offset shr 32).toInt()
    val i2 = (offset and 4294967295L).toInt()
    return IntRect(
        i,
        i2,
        ((size shr 32).toInt()) + i,
        ((size and 4294967295L).toInt()) + i2
    )
}
/**
 * f3 = 0 returns f and f3 = 1 returns f2; for example, lerpFloat(2, 6, 0.25) = 1.5 + 1.5 = 3.
 */
fun lerpFloat(f: Float, f2: Float, f3: Float): Float { return f * (1.0f - f3) + (f2 * f3) }
fun lerpInt(t: Float, a: Int, b: Int): Int {
    val diff = b - a
    // Math.round rounds halves upward: a = 0, b = 10, t = 0.25 gives 2.5, which becomes 3.
    return a + Math.round(diff.toDouble() * t).toInt()
}

// Euclid's algorithm on floats, stopping once the divisor falls below the tolerance f3
fun floatMod(f: Float, f2: Float, f3: Float): Float {
    // The swap puts the larger value first, so floatMod(12, 8, 0.01) steps through (8, 4), then
    // (4, 0), and returns 4.
    if (f < f2) { return floatMod(f2, f, f3 ) }; if (abs(f2) < f3) { return f }
    return floatMod(f2, f - (floor((f / f2).toDouble()).toFloat() * f2),f3)
}
// Cube root from a bit-level initial guess refined by two Newton steps
fun approximateCubeRoot(f: Float): Float {
    val guess = java.lang.Float.intBitsToFloat(
        ((java.lang.Float.floatToRawIntBits(f).toLong() and 0x1FFFFFFFFL) / 3).toInt() + 709952852
    )
    // Each step is the Newton update r - (r - f / r²) / 3 for r³ = f, with 0.33333334f as the
    // float for 1/3.
    val refined = guess - (guess - f / (guess * guess)) * 0.33333334f
    return refined - (refined - f / (refined * refined)) * 0.33333334f
}

fun unsignedLongToDouble(j: Long): Double {
    // ushr treats the value as unsigned: the top 53 bits convert exactly and are scaled back by
    // 2048, then the low 11 bits are added, so -1L gives about 1.8446744073709552E19.
    return ((j ushr 11).toDouble() * 2048.0) + (j and C2047L).toDouble()
}

/**
 * This masks the low 11 bits, which unsignedLongToDouble adds back on their own.
 */
private const val C2047L = 2047L
/**
 * Each edge is rounded on its own with Math.round, halves upward, so left -1.5 becomes -1 and
 * width can change by one.
 */
fun roundRectToIntRect(bounds: Rect): IntRect {
    val round = Math.round(bounds.left)
    val round2 = Math.round(bounds.top)
    val round3 = Math.round(bounds.right)
    val round4 = Math.round(bounds.bottom)
    return IntRect(round, round2, round3, round4)
}
/**
 * Shows content(index) in a Popup that DialogPositionProvider places and that calls onDismiss when
 * the popup asks to be dismissed; the provider reports the measured size through onPopupMeasured,
 * which stores it in popupSize.
 */
@Composable
fun CloseableDialog(
    onDismiss: () -> Unit,
    index: Int,
    content: @Composable (Int) -> Unit
) {
    val popupSize = remember { mutableStateOf(IntSize.Zero) }
    val placeAbove = LocalPopupAbove.current
    // Placement mode handed to the position provider
    val placement = if (placeAbove) 1 else 3
    // Keying remember on the remembered popupSize keeps the same callback instance across
    // recompositions, so the provider always gets a stable lambda.
    val onPopupMeasured: (IntSize) -> Unit = remember(popupSize) { { popupSize.value = it } }
    Popup(
        popupPositionProvider = DialogPositionProvider(placement, onPopupMeasured),
        onDismissRequest = onDismiss,
    ) {
        content(index)
    }
}
