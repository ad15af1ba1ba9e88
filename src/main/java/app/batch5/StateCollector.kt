/*
 * Follows the selected attendance month in the shared state, ignoring repeats. Through
 * transformLatest it switches to the new month's attendance stream, cancels the old one, and sends
 * the results to collector index 2.
 */
package app.batch5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class StateCollector(private val viewModel: BatchStudentRelationState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Reloads the attendance list whenever the selected month changes
        viewModel.examStateFlow.map { it.attendanceMonth }.distinctUntilChanged()
            .transformLatest(StateFlowTransformer(0,viewModel)).collect(StateCollectorFor(viewModel,2))
    }

}
