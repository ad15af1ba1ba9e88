package app.mainscreen

import app.navigation2.NavigationEvent

internal class LoadLoggedInUserData(private val viewModel: MainScreenViewModel) {

    suspend operator fun invoke() {
        // collect returns Unit, so the login navigation runs only when no email is present.
        val email = viewModel.userSession.userStore.state.value?.email
        email?.let {
            val flow = viewModel.tuitionRepository.observeUser(it)
            flow.collect(MainScreenCollector(viewModel, 0))
        } ?: viewModel.navigator.navigate(NavigationEvent("LoginScreen", null))
    }
}
