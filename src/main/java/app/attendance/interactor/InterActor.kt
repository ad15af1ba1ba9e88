package app.attendance.interactor

import app.navigation2.NavigationEvent

/** The actions of the screen that InterActorViewModel serves. */
class InterActor(val viewModel: InterActorViewModel) {

    /** Goes back one screen. */
    fun onBack() {
        viewModel.navigator.navigate(NavigationEvent.Back)
    }
}
