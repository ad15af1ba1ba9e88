package summary

import app.entity.AttendanceStatus
import java.util.Date

/** One attendance mark of a student with the student's name and picture, read in column order. */
data class StudentAttendanceItem(
    val status: AttendanceStatus,
    val date: Date,
    val studentId: Int,
    val studentName: String,
    val pic: String?
)
