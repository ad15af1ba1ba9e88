package app.zensavik.model

/** One row of the batch-wise summary: the summed due amount of a batch. */
data class BatchDueFee(
    val dueFeeAmount: Double,
    val batchImage: Int,
    val batchName: String
)
