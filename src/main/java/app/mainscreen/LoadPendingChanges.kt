/*
 * Collects the pending-changes flow that the fee repository builds from the monthly data DAO into
 * a main-screen collector.
 */
package app.mainscreen

import app.dao.FeeRepository

internal class LoadPendingChanges(private val viewModel: MainScreenViewModel) {

    suspend operator fun invoke() {
        val flow = FeeRepository.pendingChanges(
            viewModel.monthlyDataRepository.dao
        )
        flow.collect(MainScreenCollector(viewModel, 6))
    }
}
