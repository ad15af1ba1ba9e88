package exam

import app.navigation2.NavigateClearingBackStack
import app.state2.DataState
import app.state2.ExportStatus
import kotlinx.coroutines.flow.FlowCollector
import signin.SignInError
import signin.SignInLoading
import signin.SignInViewModel

/**
 * Shows a request's progress and result on the screen that made it; kind picks the screen. Kind 1
 * is the sign-in: loading while the account is synced, then the dashboard, or the error.
 */
class StateEventCollector(private val viewModel: Any, private val kind: Int = 0) : FlowCollector<DataState<*>> {
    override suspend fun emit(value: DataState<*>) {
        when (kind) {
            1 -> {
                val signIn = viewModel as SignInViewModel
                when (value.status) {
                    ExportStatus.LOADING -> signIn.uiStateFlow.value = SignInLoading
                    ExportStatus.SUCCESS -> signIn.navigator.navigate(NavigateClearingBackStack("MainScreen"))
                    ExportStatus.FAILURE -> signIn.uiStateFlow.value = SignInError(value.message.orEmpty())
                }
            }
        }
    }
}
