/*
 * Screen state: the attendance rows and the selected date as a string.
 */
package app.staff2

import app.staff.StaffAttendanceDetail

data class StaffAttendanceScreenUiState(
    val attendances: List<StaffAttendanceDetail> = emptyList(),
    val attendanceDate: String,
)
