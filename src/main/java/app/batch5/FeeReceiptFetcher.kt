package app.batch5

import androidx.room.coroutines.createFlow
import app.billing.ReportBuilder
import app.dao.BatchListQuery
import app.dao.ConnectionQuery
import app.dao.DaoQueryCallable
import app.fees.installment.FeeRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

/**
 * Builds one report per change from four Room flows, all but the batch list scoped to batchId;
 * results go to collector index 1.
 */
class FeeReceiptFetcher(private val viewModel: BatchStudentRelationState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val batchId = viewModel.batchId
        val db = (viewModel.repository as FeeRepositoryImpl).dao.db
        // combine emits only after every flow has produced once, then reuses the latest value of
        // each.
        val receipts = createFlow(db, false, arrayOf("FeeReceipt"), DaoQueryCallable(batchId, 23))
        val batches = createFlow(db, false, arrayOf("Batch"), BatchListQuery(20))
        val payments = createFlow(db, false, arrayOf("FeePayment", "FeeStudentRelation", "FeeCategory"),
            ConnectionQuery(batchId, 1))
        val students = createFlow(db, false, arrayOf("Student", "BatchStudentRelation"), DaoQueryCallable(batchId, 21))
        // Re-emits whenever any of the four queried table groups changes
        combine(receipts, batches, payments, students, ReportBuilder(2)).collect(
            StateCollectorFor(viewModel,1)
        )
    }

}
