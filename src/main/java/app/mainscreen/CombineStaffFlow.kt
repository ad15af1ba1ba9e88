package app.mainscreen

import bb.H_2
import kotlinx.coroutines.flow.transformLatest

internal class CombineStaffFlow(private val viewModel: MainScreenViewModel) {

    suspend operator fun invoke() {
        val userFlow = H_2.h(UserStateSource(viewModel.userState, 0))
        // transformLatest drops the previous user's attendance flow as soon as a new user value
        // arrives.
        val flow = userFlow.transformLatest(UserBoundFlowMapper(0, viewModel))
        flow.collect(MainScreenCollector(viewModel, 12))
    }
}
