package app.student

import java.util.Date

/** A student enrolled in a batch, with the enrolment's relation id and dates. */
data class StudentBatchItem(
    val studentId: Int,
    val name: String,
    val pic: String?,
    val batchId: Int,
    val batchStudentRelationId: Int,
    val joinDate: Date,
    val endDate: Date?
)
