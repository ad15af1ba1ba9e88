package app.subscription

import app.repository.NetworkRepositoryImpl
import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser

class SubscriptionSyncJob(private val viewModel: SubscriptionViewModel) {
    suspend fun run() {
        val currentUser = viewModel.sharePrefHelper.userStore.user.value as GoogleUser?
        val userId = currentUser?.userId ?: return
        (viewModel.networkRepository as NetworkRepositoryImpl).observeUser(userId).collect(SubscriptionCollector(viewModel, 0))
    }
}
