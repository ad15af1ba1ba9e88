package app.fees.installment

import app.attendance.CollectorAdapter
import app.dao.ConnectionQuery
import app.dao.DaoQueryCallable
import app.dao.SqlQueryRunner
import app.fees.FeeDataContinuation
import app.flow.FlowCombiner
import app.util.AppUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the student's batch fee details each time the combined flows emit.
 */
class FeeDataLoader(private val repository: FeeRepositoryImpl, private val studentId: Int) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Only the batch query is not filtered by studentId. BatchReportBuilder finds batches by
        // id.
        val batchesFlow = AppUtils.createTableFlow(repository.dao.database, false, arrayOf("Batch"), DaoQueryCallable(17))
        val relationsFlow = AppUtils.createTableFlow(repository.dao.database, false, arrayOf("BatchStudentRelation"), ConnectionQuery(studentId, 20))
        val dueItemsFlow = AppUtils.createTableFlow(repository.dao.database, false, arrayOf("FeeStudentRelation", "BatchStudentRelation", "Batch", "FeeCategory"), SqlQueryRunner(studentId, 12))
        val paymentsFlow = AppUtils.createTableFlow(repository.dao.database, false, arrayOf("FeePayment", "FeeStudentRelation", "FeeCategory"), SqlQueryRunner(studentId, 10))
        val installmentsFlow = AppUtils.createTableFlow(repository.dao.database, false, arrayOf("Installment", "FeeStudentRelation"), ConnectionQuery(studentId, 17))
        
        val combiner = BatchReportBuilder(repository)
        // The flows must stay in the order of build's parameters: batches, relations, due items,
        // payments, installments.
        FlowCombiner.combine(
            FeeDataContinuation(null, combiner::build, 5),
            CollectorAdapter(collector, 14),
            arrayOf(batchesFlow, relationsFlow, dueItemsFlow, paymentsFlow, installmentsFlow)
        )
    }
}
