/*
 * Holds a batch's id, name, Int image value and total exam count.
 */
package exam.model

data class ExamBatchSummeryDataModel(
    val batchId: Int,
    val batchImage: Int,
    val batchName: String,
    val totalExams: Int,
)
