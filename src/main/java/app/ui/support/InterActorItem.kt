package app.ui.support

import app.navigation.NavigatorViewModel
import app.navigation2.NavigationEvent

/** The actions object NavigatorViewModel hands its screen; it holds the ViewModel it acts for. */
class InterActorItem(val viewModel: NavigatorViewModel) {
    /** Goes back one screen. */
    fun onBack() {
        viewModel.navigator.navigate(NavigationEvent.Back)
    }
}
