package exam.model

import java.util.Date

/**
 * Data class representing an exam data in exam list
 */

data class ExamListItemDataModel(
    val date: Date,
    val examContainerId: Int,
    val subject: String,
    val batchId: Int,
    val batchName: String,
    val batchImage: Int,
    val maxMarks: Double
)
