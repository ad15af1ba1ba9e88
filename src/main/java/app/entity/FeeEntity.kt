/*
 * Records one fee received from a student in a batch, with amount, discount and an optional
 * covered date range.
 */
package app.entity

import java.util.Date

data class FeeEntity(
    val feeId: Int?,
    val studentId: Int,
    val batchId: Int,
    val batchStudentRelationId: Int,
    val feeReceivedDate: Date,
    val feesFromDate: Date?,
    val feesToDate: Date?,
    val amount: Double,
    val discount: Double,
    val paymentMode: String?,
    val remarks: String?
)
