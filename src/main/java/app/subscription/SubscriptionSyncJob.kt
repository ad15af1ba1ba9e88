/*
 * Watches the stored user with a kind-0 collector, which refreshes the shown expiry date and shows
 * a toast on each success. It returns at once when no user is stored.
 */
package app.subscription

import app.pipeline.TuitionRepository

class SubscriptionSyncJob(private val viewModel: SubscriptionViewModel) {
    suspend fun run() {
        val currentUser = viewModel.sharePrefHelper.userStore.value
        val userId = currentUser?.userId ?: return
        (viewModel.networkRepository as TuitionRepository).observeUser(userId).collect(SubscriptionCollector(viewModel, 0))
    }
}
