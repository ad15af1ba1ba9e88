/*
 * Reacts to user data emitted by a repository flow, acting only on SUCCESS emissions. The
 * constructor's kind decides whether to update the shown expiry date or to open the main screen.
 * Both paths read the expiry from the stored user in sharePrefHelper, not from the emitted value.
 */
package app.subscription

import app.backup.DateUtils
import app.navigation2.StringRoute
import app.state2.DataState
import app.state2.ExportStatus
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

// kind 0 refreshes the shown expiry date; any other kind opens the main screen while the subscription is active
class SubscriptionCollector(
    private val viewModel: SubscriptionViewModel,
    private val kind: Int,
) : FlowCollector<DataState<*>> {
    override suspend fun emit(value: DataState<*>) {
        when (value.status) {
            ExportStatus.SUCCESS -> when (kind) {
                0 -> {
                    var current: SubscriptionScreenUiState
                    var next: SubscriptionScreenUiState
                    // If another writer changes mutableState between the read and the write,
                    // compareAndSet fails and the loop retries with fresh state, so that
                    // concurrent update is not lost.
                    do {
                        current = viewModel.mutableState.value
                        val expiryDate = DateUtils.formatDate(
                            "dd/MM/yyyy",
                            DateUtils.parseDate(viewModel.sharePrefHelper.userStore.value!!.expiryDate, "yyyy-MM-dd"),
                        )
                        next = current.copy(expiryDate = expiryDate)
                    } while (!viewModel.mutableState.compareAndSet(current, next))
                    viewModel.sharePrefHelper.showToast(0, "Subscription Synced")
                }
                else -> if (DateUtils.parseDate(
                        viewModel.sharePrefHelper.userStore.value!!.expiryDate,
                        "yyyy-MM-dd",
                    ).after(Date())
                ) {
                    // Runs only when the expiry is strictly after now, and again on every later
                    // SUCCESS emission while it stays unexpired.
                    viewModel.navigator.navigate(StringRoute("MainScreen", null))
                }
            }

            // Loading and failure emissions change neither the state nor the screen.
            ExportStatus.LOADING, ExportStatus.FAILURE -> Unit
        }
    }
}
