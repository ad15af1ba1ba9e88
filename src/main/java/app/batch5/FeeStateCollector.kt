/*
 * Follows the shown student in the shared state flow, skipping nulls and repeats. Through
 * transformLatest it cancels the previous student's fee stream before sending the new one to
 * collector index 5.
 */
package app.batch5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest

class FeeStateCollector(private val viewModel: BatchStudentRelationState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Reloads the student's fees whenever the shown student changes
        viewModel.examStateFlow.mapNotNull { it.student }.distinctUntilChanged()
            .transformLatest(StateFlowTransformer(1,viewModel)).collect(StateCollectorFor(viewModel,5))
    }

}
