/*
 * Assigns a fee category to a student's batch relation, with FeeType, amount, advance and
 * partial-fee flags, a start date and optional end and ignore-due dates.
 */
package app.entity

import java.util.Date

data class FeeStudentRelationEntity(
    val feeStudentRelationId: Int?,
    val feeCategoryId: Int,
    val studentId: Int,
    val batchStudentRelationId: Int,
    val batchId: Int?,
    val feeType: FeeType,
    val feeAmount: Double,
    val isAdvance: Boolean,
    val partialFeeSupport: Boolean,
    val feeStartFromDate: Date,
    val feeEndOnDate: Date?,
    val ignoreDueTill: Date?,
    val description: String?
)
