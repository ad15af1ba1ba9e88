/*
 * Watches only the BatchStudentRelation table for the view model's batch through a Room flow,
 * running the query again on each change and sending every result to collector index 0.
 */
package app.batch5

import androidx.room.coroutines.createFlow
import app.dao.ConnectionQuery
import app.fees.installment.FeeRepositoryImpl
import kotlinx.coroutines.CoroutineScope

class BatchStudentRelationFetcher(private val viewModel: BatchStudentRelationState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val dao = (viewModel.repository as FeeRepositoryImpl).dao
        createFlow(dao.database, false, arrayOf("BatchStudentRelation"), ConnectionQuery(viewModel.batchId, 28)).collect(
            StateCollectorFor(viewModel,0)
        )
    }

}
