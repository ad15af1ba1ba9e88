package signin

import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import app.navigation2.NavigationViewModel
import app.pipeline.NetworkRepository
import app.tuition.core.ActionDispatcher
import app.util.LambdaDispatcher
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SignInViewModel(
    val networkRepository: NetworkRepository,
    val googleSignInClient: GoogleSignInClient,
    val navigator: NavigationViewModel
) : ViewModel() {

    val firebaseAuth = FirebaseAuth.getInstance()

    /**
     * Kept mutable and public so FailureHandler can post SignInError. uiState is the read-only
     * view.
     */
    val uiStateFlow = MutableStateFlow<SignInUiState>(SignInUiState.Initial)
    val uiState = uiStateFlow.asStateFlow()
    /**
     * Bound reference, so handleSignInResult can be passed as a callback.
     */
    val signInResultHandler = ::handleSignInResult

    /**
     * Takes the Google account from the sign-in activity's result and signs it in to Firebase
     * (LambdaDispatcher kind 2, ActionDispatcher.handleGoogleSignIn); a cancelled or failed
     * sign-in shows its error.
     */
    fun handleSignInResult(result: ActivityResult) {
        LambdaDispatcher(ActionDispatcher(this, 0), 2).invoke(result)
    }

    /** Signed in to Firebase: the user is loaded from the server (LoadUserDataJob, kind 3). */
    fun onSignInSuccess(result: AuthResult) {
        LambdaDispatcher(this, 3).invoke(result)
    }

    /** The Firebase sign-in failed: its message is shown as SignInError. */
    fun onSignInFailure(error: Exception) {
        FailureHandler(this, 0).onFailure(error)
    }
}
