package app.tuition.core

import app.navigation2.NavigateTo
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.flow.update
import settings.SettingViewModel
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

    public fun setFlagOne(z: Boolean) {
        val value = this.target as SettingViewModel
        value.uiState.update { it.copy(showContactUsDialog = z) }
    }

    public fun setWhatsAppPackage(packageName: String) {
        val value = this.target as SettingViewModel
        value.sharePrefHelper.setPreference("WhatsAppPackage", packageName)
        // The flag is worked out from the stored value, not from packageName. It is true only when
        // the stored package is "com.whatsapp", which is also the fallback when nothing is stored.
        value.uiState.update {
            it.copy(
                isPersonalWhatsApp = value.sharePrefHelper.getPreference("WhatsAppPackage", "com.whatsapp") == "com.whatsapp"
            )
        }
    }

    public fun setFlagTwo(z: Boolean) {
        val value = this.target as SettingViewModel
        value.uiState.update { it.copy(showBackUpDialog = z) }
    }

    public fun setOnlineFlag(z: Boolean) {
        val value = this.target as SettingViewModel
        value.uiState.update { it.copy(showLanguageDialog = z) }
    }

    public fun navigateTo(route: String) {
        (this.target as SettingViewModel).navigator.navigate(NavigateTo(route, null))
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
