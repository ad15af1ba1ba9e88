package signin

import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation2.NavigationViewModel
import app.pipeline.NetworkRepository
import app.tuition.core.ActionDispatcher
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SignInViewModel(
    val networkRepository: NetworkRepository,
    private val googleSignInClient: GoogleSignInClient,
    private val navigator: NavigationViewModel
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
     * (ActionDispatcher.handleGoogleSignIn); no account shows the sign-in error.
     */
    fun handleSignInResult(result: ActivityResult) {
        GoogleSignIn.getSignedInAccountFromIntent(result.data).addOnCompleteListener { task ->
            ActionDispatcher(this, 0).handleGoogleSignIn(if (task.isSuccessful) task.result else null)
        }
    }

    /** Signed in to Firebase: the user is loaded from the server (LoadUserDataJob). */
    fun onSignInSuccess(result: AuthResult) {
        viewModelScope.launch { LoadUserDataJob(this@SignInViewModel)() }
    }

    /** The Firebase sign-in failed: its message is shown as SignInError. */
    fun onSignInFailure(error: Exception) {
        FailureHandler(this, 0).onFailure(error)
    }
}
