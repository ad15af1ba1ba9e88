package app.batch5

import androidx.room.coroutines.createFlow
import app.dao.ConnectionQuery
import app.dao.DaoQueryCallable
import app.data.DataDaoHolder
import app.fees.data.FeeDataTransform
import app.fees.installment.FeeRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

/**
 * Builds the relation's receipts with their batch, student and payments from four Room flows;
 * results go to collector index 1.
 */
class FeeReceiptFetcher(private val viewModel: BatchStudentRelationState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val batchId = viewModel.batchId
        val db = (viewModel.repository as FeeRepositoryImpl).dao.database
        // combine emits only after every flow has produced once, then reuses the latest value of
        // each.
        val receipts = createFlow(db, false, arrayOf("FeeReceipt"), ConnectionQuery(batchId, 23))
        val batches = createFlow(db, false, arrayOf("Batch"), DaoQueryCallable(20))
        val payments = createFlow(db, false, arrayOf("FeePayment", "FeeStudentRelation", "FeeCategory"),
            DaoQueryCallable(28))
        val students = createFlow(db, false, arrayOf("Student", "BatchStudentRelation"), DaoQueryCallable(1))
        // Re-emits whenever any of the four queried table groups changes
        combine(batches, students, receipts, payments, FeeDataTransform(DataDaoHolder((viewModel.repository as FeeRepositoryImpl).dao), null)).collect(
            StateCollectorFor(viewModel,1)
        )
    }

}
