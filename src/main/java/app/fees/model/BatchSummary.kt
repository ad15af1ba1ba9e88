package app.fees.model

import app.entity.Status2

/** One row of the collected-fee summary: the amount paid in a batch over the chosen range. */
data class BatchSummary(
    val batchId: Int,
    val batchStatus: Status2,
    val batchName: String,
    val paidFees: Double
)
