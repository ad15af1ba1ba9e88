package exam

import androidx.lifecycle.ViewModel
import app.attendance.report.AttendanceReportViewModel
import app.state2.DataState
import app.state2.ExportStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Shows a long job's state on its screen as it runs: loading while it works, then its message.
 * mode picks the screen: 0 is the batch's attendance report export.
 */
class StateEventCollector(private val viewModel: ViewModel, private val mode: Int = 0) : FlowCollector<DataState<*>> {
    override suspend fun emit(value: DataState<*>) {
        when (mode) {
            0 -> {
                val report = viewModel as AttendanceReportViewModel
                report.uiState.update { it.copy(isLoading = value.status == ExportStatus.LOADING) }
                if (value.status != ExportStatus.LOADING) report.sharePrefHelper.showToast(1, value.message)
            }

            else -> throw IllegalArgumentException("No state event of mode $mode")
        }
    }
}
