package app.fees

import androidx.room.coroutines.createFlow
import app.backup.DateUtils
import app.dao.AttendanceQuery
import app.dao.MonthlyAttendanceQuery
import app.salaryslip.SalarySlipViewModel
import app.staff2.StaffAttendanceViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Moved unchanged from FeeDataContinuation, out of the build: the staff attendance flows of the
// staff and salary area, whose members (staffRepository.dao.db, currentStaffId,
// MonthlyAttendanceQuery) are not written yet. They go back as those build.
fun StaffAttendanceViewModel.staffWithAttendance(dateString: String): Flow<*> {
    val repository = staffRepository
    val date = DateUtils.parseDate(dateString, "dd/MM/yyyy")
    val dao = repository.dao
    return createFlow(dao.db, false, arrayOf("Staff", "StaffAttendance"), AttendanceQuery(date, 0))
}

fun SalarySlipViewModel.monthlyAttendance(month: String): Flow<*> {
    val staffRepository = repository
    val staffId: Int? = currentStaffId
    // With no staff selected, one empty list is emitted, then the flow completes.
    return if (staffId == null) {
        flow { emit(emptyList<Any>()) }
    } else {
        val dao = staffRepository.dao
        createFlow(dao.db, false, arrayOf("StaffAttendance"), MonthlyAttendanceQuery(staffId, month, 2))
    }
}
