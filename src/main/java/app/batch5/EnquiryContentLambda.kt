/*
 * Builds two pieces of the batch-student screen: the toolbar menu with edit, status and delete
 * actions, and the attendance summary header with month navigation. Both functions read from
 * BatchStudentRelationDisplayUiState and send every tap to BatchStudentRelationViewModel as a
 * method reference or lambda, so neither holds state of its own. Which status option the menu
 * shows depends on whether the relation has an end date.
 */
package app.batch5

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.R
import app.theme.LocalAppColors
import app.theme.LocalTypography
import app.ui.screens.MenuDialogOption
import app.ui.screens.MenuSection
import app.ui.screens.MonthHeader
import app.ui.support.AppUiHelpers
import app.util2.AppUtils

/**
 * Extends RowScope so the toolbar can place it inside a row. It only builds option objects and
 * hands them to MenuSection, so the UI changes only when uiState changes.
 */
@Composable
fun RowScope.BatchStudentRelationToolbarActions(uiState: BatchStudentRelationDisplayUiState, interActor: BatchStudentRelationViewModel) {
    val title = AppUtils.stringResource(R.string.student_batch_menu)
    val editOption = MenuDialogOption(
        imageVector = AppUiHelpers.filledEditIcon(),
        title = AppUtils.stringResource(R.string.edit_assigned_batch),
        description = AppUtils.stringResource(R.string.edit_assigned_batch_hint),
        onClick = interActor::navigateToEditBatchStudentRelation,
    )
    // A running batch can be finished, a finished one can be set running again
    val statusOption = if (uiState.batchStudentRelation?.endDate == null) {
        // A null relation also reaches this branch, because the safe call gives null for endDate,
        // so the finish option shows until a relation is loaded.
        MenuDialogOption(
            icon = R.drawable.ic_refresh,
            title = AppUtils.stringResource(R.string.mark_as_finish),
            description = AppUtils.stringResource(R.string.mark_batch_as_finish_hint),
            onClick = { interActor.showSetFinishDateDialog() },
        )
    } else {
        MenuDialogOption(
            icon = R.drawable.ic_close,
            title = AppUtils.stringResource(R.string.mark_as_running),
            description = AppUtils.stringResource(R.string.mark_batch_as_running_hint),
            onClick = { interActor.markBatchAsRunning() },
        )
    }
    // Tapping delete only asks the view model to show a confirmation. EnquiryScreen draws that
    // dialog while batchStudentRelationForDelete is set, and confirmDeleteBatchStudentRelation
    // runs only from there.
    val deleteOption = MenuDialogOption(
        imageVector = AppUtils.deleteIcon,
        title = AppUtils.stringResource(R.string.delete_batch_student_relation),
        description = AppUtils.stringResource(R.string.delete_assigned_batch_hint),
        onClick = { interActor.showDeleteBatchStudentRelationDialog(uiState) },
    )
    // The menu lists its options in this fixed order: edit, then status, then delete.
    MenuSection(Modifier, title, listOf(editOption, statusOption, deleteOption))
}

/**
 * A LazyItemScope receiver lets this header be placed as an item in a lazy list.
 */
@Composable
fun LazyItemScope.AttendanceSummaryHeader(uiState: BatchStudentRelationDisplayUiState, interActor: BatchStudentRelationViewModel) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = AppUtils.stringResource(R.string.attendance_summery),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp),
            color = LocalAppColors.current.textPrimary,
            style = LocalTypography.current.semiBold.body,
        )
        // The weighted spacer takes all leftover width, pushing MonthHeader to the row's right
        // edge; weight is only available because Row provides a RowScope.
        Spacer(Modifier.weight(1f))
        // MonthHeader shows uiState.selectedMonth, and its two callbacks ask the view model to
        // step back or forward one month.
        MonthHeader(Modifier, uiState.selectedMonth, { interActor.previousMonth() }, { interActor.nextMonth() })
    }
}
