/*
 * Holds one batch's due amount, fee type and period; toDate is nullable.
 */
package app.report.model

import app.entity.FeeType
import java.util.Date

data class DueFeeModelForReminder(
    val batchName: String,
    val feeType: FeeType,
    val fromDate: Date,
    val toDate: Date?,
    val dueAmount: Double
)
