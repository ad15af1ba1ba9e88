package app.birthday

import app.navigation2.NavigationEvent

/** The birthday list screen's actions, on its ViewModel. */
class BirthdayInteractor(val viewModel: BirthdayViewModel) {
    fun backPress() {
        viewModel.navigator.navigate(NavigationEvent.Back)
    }
}
