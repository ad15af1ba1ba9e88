package app.profile

import androidx.lifecycle.ViewModel
import app.navigation2.NavigationViewModel
import app.terms.TermsActions

/** The terms and conditions page's view model: it hands its screen the page's actions. */
class ProfileViewModel(val navigator: NavigationViewModel) : ViewModel() {
    val screenState = TermsActions(this)
}
