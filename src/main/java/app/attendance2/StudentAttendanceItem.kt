/*
 * One student's attendance row: student, batch and relation ids, batch name, contact and class
 * details, plus a nullable attendance id, status and date.
 */
package app.attendance2

import java.util.Date

import app.entity.AttendanceStatus

data class StudentAttendanceItem(
    val attendanceId: Int?,
    val studentId: Int,
    val batchId: Int,
    val batchName: String,
    val batchStudentRelationId: Int,
    val attendanceStatus: AttendanceStatus?,
    val date: Date?,
    val pic: String?,
    val name: String,
    val father: String?,
    val mother: String?,
    val mobileW: String?,
    val mobileT: String?,
    val address: String?,
    val rollNumber: Int?,
    val standard: String?
)
