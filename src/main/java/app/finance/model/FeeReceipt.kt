/*
 * Groups the payment lines recorded under one receipt number with their student and batch, and
 * totals them.
 */
package app.finance.model

import app.entity.BatchEntity
import app.entity.PaymentMode
import app.entity.StudentEntity
import java.util.Date

data class FeeReceipt(
    val feeReceiptId: Int?,
    val batchStudentRelationId: Int,
    val studentId: Int,
    val batchId: Int,
    val receiptNo: String,
    val paymentDate: Date,
    val paymentMode: PaymentMode,
    val description: String?,
    val batch: BatchEntity,
    val student: StudentEntity,
    val feePayments: List<FeePayment>
) {
    /**
     * Both totals are computed once, when the receipt is built. Here the discount is summed
     * separately, while FeeData counts paid amount and discount together.
     */
    val totalPaidAmount: Double = feePayments.sumOf { feePayment ->
        feePayment.paidAmount
    }
    val totalDiscount: Double = feePayments.sumOf { feePayment ->
        feePayment.discount
    }

}
