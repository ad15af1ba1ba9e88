package app.staff

import app.entity.SalaryType
import app.entity.StaffAttendanceStatus
import java.util.Date

/**
 * One staff member with that day's attendance, as DashboardQuery reads it: the attendance columns
 * are null (status, note) or "" (amounts) when the day is not marked yet, and workRate falls back
 * to the staff member's salary. The amounts stay text so that the attendance screen can edit them.
 */
data class StaffAttendanceDetail(
    val staffAttendanceId: Int?,
    val staffId: Int,
    val name: String,
    val pic: String?,
    val mobile: String?,
    val mobile2: String?,
    val status: StaffAttendanceStatus?,
    val extraNote: String?,
    val inputDate: Date,
    val attendanceDaySalaryAmount: String,
    val attendanceDayDeductionAmount: String,
    val attendanceDayBonusAmount: String,
    val workHours: String,
    val workRate: String,
    val gender: String?,
    val position: String?,
    val salaryType: SalaryType?,
    val salary: Double?,
    val startDate: Date,
    val qualification: String?,
)
