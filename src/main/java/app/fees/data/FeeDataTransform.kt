package app.fees.data

import app.data.DataDaoHolder
import app.entity.BatchEntity
import app.entity.FeeReceiptEntity
import app.entity.StudentEntity
import app.finance.model.FeePayment
import app.finance.model.FeeReceipt

/**
 * Joins the receipts of a date range with their batch, student and payments. A receipt whose
 * batch or student is gone is left out. batchId, when set, keeps only that batch's receipts.
 */
class FeeDataTransform(
    private val repository: DataDaoHolder,
    private val batchId: Int?,
) : suspend (Any?, Any?, Any?, Any?) -> List<FeeReceipt> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(batches: Any?, students: Any?, receipts: Any?, payments: Any?): List<FeeReceipt> {
        val batchById = (batches as List<BatchEntity>).associateBy { it.batchId }
        val studentById = (students as List<StudentEntity>).associateBy { it.studentId }
        val paymentsByReceipt = (payments as List<FeePayment>).groupBy { it.feeReceiptId }
        return (receipts as List<FeeReceiptEntity>).mapNotNull { receipt ->
            if (batchId != null && receipt.batchId != batchId) return@mapNotNull null
            val batch = batchById[receipt.batchId] ?: return@mapNotNull null
            val student = studentById[receipt.studentId] ?: return@mapNotNull null
            FeeReceipt(
                receipt.feeReceiptId, receipt.batchStudentRelationId, receipt.studentId, receipt.batchId,
                receipt.receiptNo, receipt.paymentDate, receipt.paymentMode, receipt.description,
                batch, student, paymentsByReceipt[receipt.feeReceiptId] ?: emptyList()
            )
        }
    }
}
