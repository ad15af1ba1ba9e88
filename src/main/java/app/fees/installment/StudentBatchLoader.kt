/*
 * Forwards a single Room flow over Student, BatchStudentRelation and Batch to the collector
 * through CollectorAdapter.
 */
package app.fees.installment

import app.attendance.CollectorAdapter
import app.dao.DaoQueryCallable
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.FlowCollector

class StudentBatchLoader(private val repository: FeeRepositoryImpl) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // This is the only loader here that passes true, so Room runs the query in a transaction.
        val flow = createFlow(
            repository.dao.database,
            true,
            arrayOf("Student", "BatchStudentRelation", "Batch"),
            DaoQueryCallable(18)
        )
        flow.collect(CollectorAdapter(collector, 13))
    }
}
