package app.staff2

import androidx.lifecycle.viewModelScope
import app.backup.DateUtils
import app.entity.SalaryType
import app.entity.StaffAttendance
import app.entity.StaffAttendanceStatus
import app.staff.StaffAttendanceDetail
import kotlinx.coroutines.launch
import java.util.Calendar

/** The staff attendance screen's actions, bound to its [viewModel]. */
class ActionDispatcher(val viewModel: StaffAttendanceViewModel) {

    /**
     * Saves the day's mark of the staff member in row [index], with the row's hours, rate,
     * deduction and bonus as they stand; the mark the row has already is taken off instead.
     */
    fun markAttendance(index: Int, status: StaffAttendanceStatus) {
        val row = viewModel.uiState.value.attendances[index]
        val repository = viewModel.staffRepository
        viewModel.viewModelScope.launch {
            if (row.status == status) repository.removeStaffAttendance(row.toAttendance(status))
            else repository.saveStaffAttendance(row.toAttendance(status))
        }
    }

    /**
     * The day's pay: hours times the rate for hourly staff, the rate for daily staff, and the
     * monthly salary over the month's days for monthly staff; a half day earns half, an absence
     * nothing. Amounts that don't read as numbers count as 0.
     */
    private fun StaffAttendanceDetail.toAttendance(status: StaffAttendanceStatus): StaffAttendance {
        val hours = workHours.toDoubleOrNull() ?: 0.0
        val rate = workRate.toDoubleOrNull() ?: 0.0
        val date = DateUtils.parseDate(viewModel.uiState.value.attendanceDate, "dd/MM/yyyy")
        val fullDay = when (salaryType) {
            SalaryType.Hourly -> hours * rate
            SalaryType.Daily -> rate
            else -> rate / Calendar.getInstance().apply { time = date }.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        val share = when (status) {
            StaffAttendanceStatus.Absent -> 0.0
            StaffAttendanceStatus.HalfDay -> if (salaryType == SalaryType.Hourly) 1.0 else 0.5
            else -> 1.0
        }
        return StaffAttendance(
            staffAttendanceId, staffId, status, extraNote, date, fullDay * share,
            attendanceDayDeductionAmount.toDoubleOrNull() ?: 0.0, attendanceDayBonusAmount.toDoubleOrNull() ?: 0.0,
            hours, rate
        )
    }
}
