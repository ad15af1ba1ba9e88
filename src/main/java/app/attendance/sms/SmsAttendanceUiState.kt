package app.attendance.sms

import app.entity.AttendanceStatus
import java.util.Date

/**
 * One student's attendance of the day, as the attendance message is built from it: studentNumber
 * (the calling number) takes an SMS and parentNumber (the WhatsApp number) a WhatsApp message.
 * status is null while the day is not marked.
 */
data class SmsAttendanceUiState(
    val studentId: Int,
    val studentName: String,
    val pic: String?,
    val studentNumber: String?,
    val parentNumber: String?,
    val batchName: String,
    val date: Date,
    val status: AttendanceStatus?,
)
