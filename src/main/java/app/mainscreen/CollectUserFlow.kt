/*
 * Passes every value of the stored user flow to a main-screen collector.
 */
package app.mainscreen

internal class CollectUserFlow(private val viewModel: MainScreenViewModel) {

    suspend operator fun invoke() {
        viewModel.userSession.userStore.collect(MainScreenCollector(viewModel, 10))
    }
}
