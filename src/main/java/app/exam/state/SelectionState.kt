package app.exam.state

import app.attendance2.StudentAttendanceItem
import app.students.filter.RollNumberType
import java.util.Date

/**
 * The attendance screen's state: the day being marked (examDate, at midnight), the batch's
 * students on that day with their marks (allStudentData, ordered by rollType), and the student
 * whose row is opened (selectedRelationId, a batchStudentRelationId).
 */
data class SelectionState(
    val batch: List<Int>,
    val examDate: Date,
    val rollType: RollNumberType,
    val examSort: String?,
    val monthFilter: String,
    val allStudentData: List<StudentAttendanceItem>,
    val selectedRelationId: Int? = null,
)
