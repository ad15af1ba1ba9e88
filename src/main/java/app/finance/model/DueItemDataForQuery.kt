/*
 * Flat row pairing a student's batch assignment with one fee relation, carrying the fee's type,
 * amount and partial-payment flag.
 */
package app.finance.model

import app.entity.FeeType
import java.util.Date

data class DueItemDataForQuery(
    val studentId : Int,

    val batchId: Int,
    val batchImage : Int,
    val batchName: String,
    val batchStudentRelationId : Int,
    val joinDate: Date,
    val endDate: Date?,

    val feeStudentRelationId: Int,
    val feeCategoryId: Int?,
    val feeCategoryName: String?,
    val feeStartFromDate: Date?,
    val feeEndOnDate: Date?,

    val feeType: FeeType,
    val feeAmount: Double,
    val partialFeeSupport: Boolean,
)
