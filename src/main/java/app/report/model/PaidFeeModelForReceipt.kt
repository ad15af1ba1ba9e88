/*
 * Holds one paid fee category's type, period and amount; toDate is nullable.
 */
package app.report.model

import app.entity.FeeType
import java.util.Date

data class PaidFeeModelForReceipt(
    val feeCategoryName: String,
    val feeType: FeeType,
    val fromDate: Date,
    val toDate: Date?,
    val paidAmount: Double
)
