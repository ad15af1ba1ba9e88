/*
 * For each distinct value from the state source, restarts that user's fee payment flow through
 * transformLatest and sends the results to a main-screen collector.
 */
package app.mainscreen

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

internal class CombineBatchFlow(private val viewModel: MainScreenViewModel) {

    suspend operator fun invoke() {
        val userFlow = UserStateSource(viewModel.state, 1).distinctUntilChanged()
        val flow = userFlow.transformLatest(UserBoundFlowMapper(1, viewModel))
        flow.collect(MainScreenCollector(viewModel, 13))
    }
}
