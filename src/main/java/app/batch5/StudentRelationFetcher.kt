/*
 * Watches the Student and BatchStudentRelation tables for the view model's batch through a Room
 * flow, running the query again on each change and sending every result to collector index 4.
 */
package app.batch5

import androidx.room.coroutines.createFlow
import app.dao.SqlQueryRunner
import app.fees.installment.FeeRepositoryImpl
import kotlinx.coroutines.CoroutineScope

class StudentRelationFetcher(private val viewModel: BatchStudentRelationState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val dao = (viewModel.repository as FeeRepositoryImpl).dao
        createFlow(dao.database, false, arrayOf("Student", "BatchStudentRelation"), SqlQueryRunner(viewModel.batchId, 14)).collect(
            StateCollectorFor(viewModel,4)
        )
    }

}
