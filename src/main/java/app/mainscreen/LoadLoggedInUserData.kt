package app.mainscreen

import app.navigation2.NavigateWithArgs

internal class LoadLoggedInUserData(private val viewModel: MainScreenViewModel) {

    suspend operator fun invoke() {
        // collect returns Unit, so the login navigation runs only when no user is stored.
        val email = viewModel.userSession.userStore.value?.uuid
        email?.let {
            val flow = viewModel.tuitionRepository.observeUser(it)
            flow.collect(MainScreenCollector(viewModel, 0))
        } ?: viewModel.navigator.navigate(NavigateWithArgs("LoginScreen", null))
    }
}
