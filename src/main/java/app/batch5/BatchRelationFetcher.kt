/*
 * Watches the Batch and BatchStudentRelation tables for the view model's batch through a Room
 * flow, and sends each fresh query result to collector index 3 of the shared state.
 */
package app.batch5

import androidx.room.coroutines.createFlow
import app.dao.ConnectionQuery
import app.fees.installment.FeeRepositoryImpl
import kotlinx.coroutines.CoroutineScope

class BatchRelationFetcher(private val viewModel: BatchStudentRelationState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val dao = (viewModel.repository as FeeRepositoryImpl).dao
        createFlow(dao.database, false, arrayOf("Batch", "BatchStudentRelation"), ConnectionQuery(viewModel.batchId, 27)).collect(
            StateCollectorFor(viewModel,3)
        )
    }

}
