/*
 * Renders one part of the batch screen, chosen by section number: the batch menu for 0, then the
 * summary, attendance chart, due-fee report and fee summary cards for 1 to 4. Each part reads only
 * from the given state and sends its clicks to ReportActions, passing state.batch to the handlers
 * that take a batch. The screen must call this once per section to build the whole list.
 */
package app.attendance.report

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import app.di.R
import app.entity.Status2
import app.ui.cards.AttendanceReportItem
import app.ui.cards.BatchSummaryCard
import app.ui.components.AttendanceContentItem
import app.ui.components.deleteIcon
import app.ui.screens.MenuDialogOption
import app.ui.screens.MenuSection
import app.ui.widgets.FeeSummaryCard
import app.ui.widgets.editIcon

// section 0 is the toolbar's batch menu, 1 to 4 are the items of the batch screen list
@Composable
fun BatchScreenContent(section: Int, state: BatchDisplayScreenUiState, viewModel: ReportActions) {
    when (section) {
        0 -> {
            val menuTitle = stringResource(id = R.string.batch_menu)
            // The status option follows the batch status. An Active batch shows the close icon and
            // label; any other status, or a null batch, shows done and active. Either way the
            // click goes to onBatchStatusMenuItemClick.
            val menuOptions = listOf(
                MenuDialogOption(
                    imageVector = editIcon(),
                    text = stringResource(id = R.string.edit_batch),
                    hint = stringResource(id = R.string.edit_batch_hint),
                    onClick = { viewModel.onUpdateBatchMenuItemClick() }
                ),
                MenuDialogOption(
                    icon = if (state.batch?.batchStatus == Status2.Active) R.drawable.ic_close else R.drawable.ic_done,
                    text = stringResource(id = if (state.batch?.batchStatus == Status2.Active) R.string.close else R.string.active),
                    hint = stringResource(id = R.string.batch_status_hint),
                    onClick = { viewModel.onBatchStatusMenuItemClick(state.batch) }
                ),
                MenuDialogOption(
                    icon = R.drawable.ic_batch,
                    text = stringResource(id = R.string.shift_batch),
                    hint = stringResource(id = R.string.shift_batch_hint),
                    onClick = { viewModel.onBatchShiftMenuItemClick(state.batch) }
                ),
                MenuDialogOption(
                    imageVector = deleteIcon(),
                    text = stringResource(id = R.string.delete_batch),
                    hint = stringResource(id = R.string.delete_batch_hint),
                    onClick = { viewModel.onDeleteBatchMenuItemClick() }
                )
            )
            // The options appear in list order: edit, status, shift, delete.
            MenuSection(
                modifier = Modifier, title = menuTitle,
                items = menuOptions
            )
        }

        1 -> {
            BatchSummaryCard(state.batchDisplaySummeryModel) {
                viewModel.onBatchSummaryCardClick(state.batch)
            }
        }

        2 -> {
            // The chart shows whatever month and data the state holds. A download or a month
            // change is only passed on to the actions, and the chart redraws when the state
            // changes.
            AttendanceContentItem(
                month = state.attendanceChartMonth,
                attendanceData = state.attendanceChartData,
                onDownloadClick = viewModel::downloadAttendanceSummary,
                onMonthChange = { viewModel.onAttendanceMonthChange(it) },
            )
        }

        3 -> {
            // dueFeeCardData defaults to an empty AttendanceData, so this card can render before
            // any report data is loaded.
            AttendanceReportItem(
                data = state.dueFeeCardData,
                onItemClick = {
                    viewModel.onAttendanceReportCardClick()
                }
            )
        }

        else -> {
            // Reached for section 4 and for any value outside 0 to 3, negatives included, so an
            // out-of-range section shows the fee summary.
            FeeSummaryCard(state.batchDisplayCollectedFeeSummeryModel) {
                viewModel.onFeeSummaryCardClick(state.batch)
            }
        }
    }
}
