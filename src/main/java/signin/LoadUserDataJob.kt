/*
 * Runs after the Firebase sign-in and builds RegisterUserLambda from the signed-in user's uid,
 * email and display name. It hands that with SaveGoogleUserLambda to executeSafeFlow and collects
 * the resulting flow with StateEventCollector in mode 1.
 */
package signin

import exam.StateEventCollector
import app.pipeline.executeSafeFlow
import app.pipeline.TuitionRepository
import app.pipeline.RegisterUserLambda
import app.pipeline.SaveGoogleUserLambda
import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser
import kotlinx.coroutines.CoroutineScope

/** Launched in the sign-in's scope (LambdaDispatcher kind 3) once Firebase has signed the account in. */
class LoadUserDataJob(private val viewModel : SignInViewModel) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val networkRepository = viewModel.networkRepository as TuitionRepository
        // This throws if no user is signed in. checkNotNull below throws IllegalStateException
        // when the account has no email, while a missing display name becomes an empty string.
        val firebaseUser = viewModel.firebaseAuth.currentUser!!
        
        executeSafeFlow(
            RegisterUserLambda(networkRepository, firebaseUser.uid, checkNotNull(
                firebaseUser.email), firebaseUser.displayName.orEmpty())::invoke,
            SaveGoogleUserLambda(networkRepository, null) as suspend (GoogleUser) -> GoogleUser
        ).collect(StateEventCollector(viewModel, 1))
    }
}
