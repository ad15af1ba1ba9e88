/*
 * Immutable record of a student's exam marks, presence and remarks.
 */
package app.entity

data class ExamEntity(
    val examId: Int?,
    val examContainerId: Int,
    val batchId: Int,
    val studentId: Int,
    val examMarks: Double,
    val isPresent: Boolean,
    val remarks: String?
)
