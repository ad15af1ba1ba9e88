package app.entity

import java.util.Date

/** One day of a staff member's attendance with the pay worked out for that day. */
data class StaffAttendance(
    val staffAttendanceId: Int?,
    val staffId: Int,
    val attendanceStatus: StaffAttendanceStatus,
    val extraNote: String?,
    val attendanceDate: Date,
    val attendanceDaySalaryAmount: Double,
    val attendanceDayDeductionAmount: Double,
    val attendanceDayBonusAmount: Double,
    val workHours: Double,
    val workRate: Double
)
