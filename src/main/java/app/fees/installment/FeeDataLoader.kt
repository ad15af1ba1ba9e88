/*
 * Builds five Room flows from the student's tables, each re-running its query when one of its
 * listed tables changes, and combines their latest values. combine emits nothing until every flow
 * has produced a value; after that, any change rebuilds the whole report through
 * BatchReportBuilder.build and sends the list of BatchDetails to the collector.
 */
package app.fees.installment

import androidx.room.coroutines.createFlow
import app.dao.ConnectionQuery
import app.dao.DaoQueryCallable
import app.dao.SqlQueryRunner
import app.entity.BatchEntity
import app.entity.BatchStudentRelationEntity
import app.finance.model.DueItemDataForQuery
import app.finance.model.DueItemInstallmentDataForQuery
import app.finance.model.FeePayment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class FeeDataLoader(private val repository: FeeRepositoryImpl, private val studentId: Int) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // This is the only query not given studentId; build matches its batches to enrolments by
        // batch id.
        val batchesFlow = createFlow(repository.dao.database, false, arrayOf("Batch"), DaoQueryCallable(17))
        val relationsFlow = createFlow(repository.dao.database, false, arrayOf("BatchStudentRelation"), ConnectionQuery(studentId, 20))
        val dueItemsFlow = createFlow(repository.dao.database, false, arrayOf("FeeStudentRelation", "BatchStudentRelation", "Batch", "FeeCategory"), SqlQueryRunner(studentId, 12))
        val paymentsFlow = createFlow(repository.dao.database, false, arrayOf("FeePayment", "FeeStudentRelation", "FeeCategory"), SqlQueryRunner(studentId, 10))
        val installmentsFlow = createFlow(repository.dao.database, false, arrayOf("Installment", "FeeStudentRelation"), ConnectionQuery(studentId, 17))
        
        // One builder is created and reused for every emission.
        val combiner = BatchReportBuilder(repository)
        // The casts are unchecked, so a wrong element type fails only when build reads the rows.
        @Suppress("UNCHECKED_CAST")
        combine(batchesFlow, relationsFlow, dueItemsFlow, paymentsFlow, installmentsFlow) { batches, relations, dueItems, payments, installments ->
            combiner.build(batches as List<BatchEntity>, relations as List<BatchStudentRelationEntity>, dueItems as List<DueItemDataForQuery>, payments as List<FeePayment>, installments as List<DueItemInstallmentDataForQuery>)
        }.collect(collector)
    }
}
