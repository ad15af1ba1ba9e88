/*
 * Observes fee categories and the student's fee relations and installments in one batch, and hands
 * the latest values of the three to FeeReportBuilder.build through FlowCombiner, passing results
 * on to the collector.
 */
package app.fees.installment

import app.attendance.CollectorAdapter
import app.dao.FeeBatchQueries
import app.fees.FeeDataContinuation
import app.flow.FlowCombiner
import app.util.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class FeeStudentLoader(private val repository: FeeRepositoryImpl, private val studentId: Int, private val batchId: Int) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val categoriesFlow = repository.dao.observeFeeCategories()
        // Both relation and installment queries take the student and batch ids; installments are
        // also re-read when FeeStudentRelation changes.
        val relationsFlow = AppUtils.createTableFlow(repository.dao.database, false, arrayOf("FeeStudentRelation"), FeeBatchQueries(studentId, batchId, 4))
        val installmentsFlow = AppUtils.createTableFlow(repository.dao.database, false, arrayOf("Installment", "FeeStudentRelation"), FeeBatchQueries(studentId, batchId, 5))
        
        val processor = FeeReportBuilder()
        // The flow array lists categories, relations and installments, the same order as build's
        // parameters.
        FlowCombiner.combine(
            FeeDataContinuation(null, processor::build, 3),
            CollectorAdapter(collector, 15),
            arrayOf(categoriesFlow, relationsFlow, installmentsFlow)
        )
    }
}
