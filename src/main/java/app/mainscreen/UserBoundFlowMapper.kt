/*
 * Serves as the transformLatest block: for each user id it picks a repository flow and re-emits
 * all of its values downstream. A kind of 0 selects attendance, and any other kind selects fee
 * payments.
 */
package app.mainscreen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class UserBoundFlowMapper(
    private val kind: Int,
    private val viewModel: MainScreenViewModel
) : suspend (FlowCollector<Any?>, String) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, userId: String) {
        val upstream: Flow<Any?> = when (kind) {
            0 -> viewModel.monthlyDataRepository.attendanceFlow(userId)
            else -> viewModel.monthlyDataRepository.feePaymentFlow(userId)
        }
        collector.emitAll(upstream)
    }
}
