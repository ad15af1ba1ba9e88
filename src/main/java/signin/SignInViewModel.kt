package signin

import androidx.lifecycle.ViewModel
import app.navigation2.NavigationViewModel
import app.pipeline.NetworkRepository
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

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
}
