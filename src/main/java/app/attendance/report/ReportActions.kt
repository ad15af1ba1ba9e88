package app.attendance.report

import androidx.lifecycle.viewModelScope
import app.entity.BatchEntity
import app.entity.Status2
import app.navigation2.NavigateWithArgs
import app.navigation2.NavigationEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Date

/** What the batch info screen's menu, cards and dialogs do, on its ViewModel. */
class ReportActions(val viewModel: AttendanceReportViewModel) {
    private val batchJson get() = viewModel.batchId.toString()

    fun backPress() = viewModel.navigator.navigate(NavigationEvent.Back)

    fun onUpdateBatchMenuItemClick() = viewModel.navigator.navigate(NavigateWithArgs("AddBatchScreen", batchJson))

    /** An active batch asks for its closing date first; a closed one is activated at once. */
    fun onBatchStatusMenuItemClick(batch: BatchEntity?) {
        if (batch?.batchStatus == Status2.Active) {
            viewModel.uiState.update { it.copy(showBatchCloseDialog = true) }
        } else {
            viewModel.viewModelScope.launch { viewModel.ActivateBatchSuspend() }
        }
    }

    /** Closes the batch at [date] and ends its students' memberships then; null only closes the dialog. */
    fun onBatchCloseDateSelected(date: Date?) {
        viewModel.uiState.update { it.copy(showBatchCloseDialog = false) }
        if (date != null) viewModel.viewModelScope.launch { viewModel.WaitUntilDateSuspend(date) }
    }

    fun onBatchShiftMenuItemClick(batch: BatchEntity?) = viewModel.navigator.navigate(NavigateWithArgs("BatchShiftScreen", batchJson))

    fun onDeleteBatchMenuItemClick() = viewModel.uiState.update { it.copy(showBatchDeleteDialog = true) }

    fun dismissDeleteBatchDialog() = viewModel.uiState.update { it.copy(showBatchDeleteDialog = false) }

    fun confirmDeleteBatch() {
        viewModel.uiState.update { it.copy(showBatchDeleteDialog = false) }
        viewModel.viewModelScope.launch { viewModel.DeleteBatchSuspend() }
    }

    fun onBatchSummaryCardClick(batch: BatchEntity?) = viewModel.navigator.navigate(NavigateWithArgs("StudentsScreen", batchJson))

    fun downloadAttendanceSummary() {
        viewModel.viewModelScope.launch { ExportAttendanceReportJob(viewModel).run() }
    }

    /** Shows the attendance of [month] ("MM-yyyy"). */
    fun onAttendanceMonthChange(month: String) {
        viewModel.uiState.update { it.copy(attendanceChartMonth = month) }
        viewModel.viewModelScope.launch { LoadAttendanceListLambda(viewModel).run() }
    }

    fun onAttendanceReportCardClick() = viewModel.navigator.navigate(NavigateWithArgs("DueFeeListScreen", batchJson))

    fun onFeeSummaryCardClick(batch: BatchEntity?) = viewModel.navigator.navigate(NavigateWithArgs("CollectedFeeListScreen", batchJson))
}
