package signin

import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation2.NavigationViewModel
import app.pipeline.NetworkRepository
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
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
     * Takes the Google account from the sign-in activity's result, signs it in to Firebase, and
     * then loads the user from the server; a failure at either step shows SignInError.
     */
    fun handleSignInResult(result: ActivityResult) {
        uiStateFlow.value = SignInLoading
        GoogleSignIn.getSignedInAccountFromIntent(result.data)
            .addOnSuccessListener { account ->
                firebaseAuth.signInWithCredential(GoogleAuthProvider.getCredential(account.idToken, null))
                    .addOnSuccessListener { viewModelScope.launch { LoadUserDataJob(this@SignInViewModel)() } }
                    .addOnFailureListener(FailureHandler(this, 0))
            }
            .addOnFailureListener(FailureHandler(this, 0))
    }
}
