package signin

import exam.StateEventCollector
import app.subscription.ui.ScreenUtils
import app.pipeline.TuitionRepository
import app.pipeline.RegisterUserLambda
import app.pipeline.SaveGoogleUserLambda

class LoadUserDataJob(private val viewModel : SignInViewModel) {

    suspend operator fun invoke() {
        val networkRepository = viewModel.networkRepository as TuitionRepository
        // Requires a signed-in Firebase user with an email. Otherwise !! or checkNotNull throws.
        val firebaseUser = viewModel.firebaseAuth.currentUser!!
        
        // Results are collected by StateEventCollector in mode 1.
        ScreenUtils.requestFlow(
            RegisterUserLambda(networkRepository, firebaseUser.uid, checkNotNull(
                firebaseUser.email), firebaseUser.displayName.orEmpty()),
            SaveGoogleUserLambda(networkRepository)
        ).collect(StateEventCollector(viewModel, 1))
    }
}
