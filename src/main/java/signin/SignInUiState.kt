package signin

/** What the sign-in screen shows: nothing yet, a sign-in under way, or the error it ended with. */
sealed class SignInUiState {
    object Initial : SignInUiState()
}

object SignInLoading : SignInUiState()

/** The sign-in failed with this message (empty when the failure carried none). */
data class SignInError(val message: String) : SignInUiState()
