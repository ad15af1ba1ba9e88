/*
 * Records an amount paid and a discount against one fee-student relation within a receipt,
 * optionally tied to an installment or a date range.
 */
package app.entity

import java.util.Date

data class FeePaymentEntity(
    val feePaymentId: Int?,
    val feeReceiptId: Int,
    val batchStudentRelationId: Int,
    val batchId: Int,
    val studentId: Int,
    val feeStudentRelationId: Int,
    val installmentId: Int?,
    val installmentAsString: String?,
    val fromDate: Date?,
    val toDate: Date?,
    val paidAmount: Double,
    val discount: Double
)
