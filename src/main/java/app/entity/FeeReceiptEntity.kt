/*
 * Receipt header holding the receipt number, payment date, PaymentMode and description for one
 * batch-student relation.
 */
package app.entity

import java.util.Date

data class FeeReceiptEntity(
    val feeReceiptId: Int?,
    val batchStudentRelationId: Int,
    val batchId: Int,
    val studentId: Int,
    val receiptNo: String,
    val paymentDate : Date,
    val paymentMode: PaymentMode,
    val description: String?
)
