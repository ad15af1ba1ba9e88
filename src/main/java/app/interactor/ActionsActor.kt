package app.interactor

import app.navigation2.NavigationEvent

/** The actions screen's handler, holding the view model it acts on. */
class ActionsActor(val viewModel: ActionsViewModel) {
    /** Goes back one screen. */
    fun backPress() {
        viewModel.navigator.navigate(NavigationEvent.Back)
    }
}
