package app.fees

import app.finance.model.FeeReceipt
import java.util.Date

/** The receipts paid on one day, as the collected-fee list shows them under a date header. */
data class DayWiseGroupedFeeReceipt(
    val date: Date,
    val fees: List<FeeReceipt>
)
