package exam

import androidx.lifecycle.ViewModel
import app.attendance.report.AttendanceReportViewModel
import app.navigation2.NavigateClearingBackStack
import app.state2.DataState
import app.state2.ExportStatus
import expense.ui.ExpenseViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import signin.SignInError
import signin.SignInLoading
import signin.SignInViewModel

/**
 * Shows a long job's state on its screen as it runs: loading while it works, then its message.
 * mode picks the screen: 0 is the batch's attendance report export, 1 the sign-in (loading while
 * the account is synced, then the dashboard, or the error), 3 the expense export (its message when
 * it ends).
 */
class StateEventCollector(private val viewModel: ViewModel, private val mode: Int = 0) : FlowCollector<DataState<*>> {
    override suspend fun emit(value: DataState<*>) {
        when (mode) {
            0 -> {
                val report = viewModel as AttendanceReportViewModel
                report.uiState.update { it.copy(isLoading = value.status == ExportStatus.LOADING) }
                if (value.status != ExportStatus.LOADING) report.sharePrefHelper.showToast(1, value.message)
            }

            1 -> {
                val signIn = viewModel as SignInViewModel
                when (value.status) {
                    ExportStatus.LOADING -> signIn.uiStateFlow.value = SignInLoading
                    ExportStatus.SUCCESS -> signIn.navigator.navigate(NavigateClearingBackStack("MainScreen"))
                    ExportStatus.FAILURE -> signIn.uiStateFlow.value = SignInError(value.message.orEmpty())
                }
            }

            3 -> if (value.status != ExportStatus.LOADING) {
                (viewModel as ExpenseViewModel).sharePrefHelper.showToast(1, value.message)
            }

            else -> throw IllegalArgumentException("No state event of mode $mode")
        }
    }
}
