package app.fees

import androidx.room.coroutines.createFlow
import app.backup.DateUtils
import app.dao.AttendanceQuery
import app.dao.DaoQueryCallable
import app.dao.DateRangeQuery
import app.dao.MonthlyAttendanceQuery
import app.fees.data.FeeDataTransform
import app.salaryslip.SalarySlipViewModel
import app.staff2.StaffAttendanceViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import java.util.Date

/**
 * The pair must hold two Dates, or the casts throw ClassCastException.
 */
fun CollectedFeesViewModel.feeData(dateRange: Pair<*, *>): Flow<*> {
    // Show the loading indicator while the data for the new range is gathered
    state.update { it.copy(isLoading = true) }
    val startDate = dateRange.first as Date
    val endDate = dateRange.second as Date
    val feeRepository = collectedFeeRepository
    val dao = feeRepository.dao
    // Each source re-emits on table changes; combine waits until all four have emitted once.
    val batches = createFlow(dao.database, false, arrayOf("Batch"), DaoQueryCallable(20))
    val students = createFlow(dao.database, false, arrayOf("Student"), DaoQueryCallable(1))
    val receipts = createFlow(dao.database, false, arrayOf("FeeReceipt"), DateRangeQuery(startDate, endDate, 2))
    val installments = createFlow(dao.database, false, arrayOf("FeePayment", "FeeStudentRelation", "FeeCategory"), DaoQueryCallable(28))
    // flowOn moves the queries and the transform onto the IO dispatcher.
    return combine(batches, students, receipts, installments, FeeDataTransform(feeRepository, null))
        .flowOn(Dispatchers.IO)
}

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
