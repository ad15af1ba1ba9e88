/*
 * Describes one exam result of the student, with its batch, marks against the maximum, attendance
 * and optional remarks.
 */
package app.studentprofile

import java.util.Date

data class StudentProfileExamModel(
    val examId: Int,
    val examContainerId: Int,
    val batchId: Int,
    val batchName: String,
    val examTopic: String,
    val examDate: Date,
    val examMarks: Double,
    val isPresent: Boolean,
    val examMaxMarks: Double,
    val remarks: String?
)
