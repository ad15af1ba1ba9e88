package app.mainscreen

import bb.H_2
import kotlinx.coroutines.flow.transformLatest

internal class CombineBatchFlow(private val viewModel: MainScreenViewModel) {

    suspend operator fun invoke() {
        val userFlow = H_2.h(UserStateSource(viewModel.userState, 1))
        // Mapper kind 1 selects feePaymentFlow, and each new user cancels the previous user's
        // flow.
        val flow = userFlow.transformLatest(UserBoundFlowMapper(1, viewModel))
        flow.collect(MainScreenCollector(viewModel, 13))
    }
}
