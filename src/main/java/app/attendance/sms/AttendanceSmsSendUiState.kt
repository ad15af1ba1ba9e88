package app.attendance.sms

/**
 * Immutable snapshot. Each update replaces the whole value in the state flow.
 */
data class AttendanceSmsSendUiState(
    val attendances: List<SmsAttendanceUiState>,
    val selectedAttendances: List<Int>,
    val presentCheck: Boolean,
    val absentCheck: Boolean,
    val leaveCheck: Boolean,
    val holidayCheck: Boolean,
) {
    /** The selected students' attendances, the ones the messages go to. */
    val records: List<SmsAttendanceUiState>
        get() = attendances.filter { it.studentId in selectedAttendances }
}
