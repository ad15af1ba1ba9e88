package app.terms

import app.navigation2.NavigationEvent
import app.profile.ProfileViewModel

/** The terms and conditions page's actions. */
class TermsActions(val viewModel: ProfileViewModel) {
    /** Goes back one screen. */
    fun onBackClicked() {
        viewModel.navigator.navigate(NavigationEvent.Back)
    }
}
