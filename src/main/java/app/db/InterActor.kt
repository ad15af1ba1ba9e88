package app.db

import androidx.lifecycle.viewModelScope
import app.navigation2.NavigateTo
import app.subscription.SubscriptionExpiryCheckJob
import app.subscription.SubscriptionViewModel
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch

/** The actions object the subscription screen is handed; it acts for SubscriptionViewModel. */
class InterActor(val viewModel: Any) {
    /** Reads the user's paid time from the server again; an active subscription opens the main screen. */
    fun refresh() {
        val subscriptionViewModel = viewModel as SubscriptionViewModel
        subscriptionViewModel.viewModelScope.launch { SubscriptionExpiryCheckJob(subscriptionViewModel).run() }
    }

    /** Signs this account out everywhere and opens the login screen, as the settings' logout does. */
    fun loginWithAnotherAccount() {
        val subscriptionViewModel = viewModel as SubscriptionViewModel
        FirebaseAuth.getInstance().signOut()
        subscriptionViewModel.googleSignInClient.signOut()
        subscriptionViewModel.sharePrefHelper.saveGoogleUser(null)
        subscriptionViewModel.navigator.navigate(NavigateTo("LoginScreen"))
    }
}
