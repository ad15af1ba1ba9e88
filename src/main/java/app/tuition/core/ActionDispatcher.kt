package app.tuition.core

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.GoogleAuthProvider

import signin.SignInError
import signin.SignInLoading
import signin.SignInViewModel

/**
 * One instance performs only the behaviour chosen by kind, and each method casts target to the
 * type it expects. Calling a method meant for another kind fails with ClassCastException.
 */
public class ActionDispatcher {

    // Selects which of the merged behaviours this instance performs.
    val kind: Int
    var target: Any? = null

    public constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    public constructor(obj: Any?, kind: Int) {
        this.kind = kind
        this.target = obj
    }

    public fun showError(msg: String) {
        val viewModel = this.target as SignInViewModel
        viewModel.uiStateFlow.value = SignInError(msg)
    }

    public fun handleGoogleSignIn(account: GoogleSignInAccount?) {
        val viewModel = this.target as SignInViewModel
        // Loading is set first, so the screen shows progress until one of the listeners replaces
        // it.
        viewModel.uiStateFlow.value = SignInLoading

        if (account != null) {
            val credential = GoogleAuthProvider.getCredential(account.idToken, null)
            val task = viewModel.firebaseAuth.signInWithCredential(credential)
            task.addOnSuccessListener { result -> viewModel.onSignInSuccess(result) }
                .addOnFailureListener { error -> viewModel.onSignInFailure(error) }
        } else {
            viewModel.uiStateFlow.value = SignInError("Google login Failed. Try Again")
        }
    }
}
