/*
 * Immutable row pairing one student with one exam's result; examId, pic, examDate, marks, remarks
 * and both mobile fields are nullable, and marks are kept as text.
 */
package app.exam.model

import java.util.Date

data class ExamStudentListItem(
    val studentId: Int,
    val name: String,
    val pic: String?,
    val batchId: Int,
    val batchName: String,
    val examId: Int?,
    val examContainerId : Int,
    val examTopic: String,
    val examDate: Date?,
    val examMaxMarks: Double,
    val examMarks: String?,
    val isPresent: Boolean,
    val remarks: String?,
    val rollNumber: Int,
    val mobileW: String?,
    val mobileT: String?
)
