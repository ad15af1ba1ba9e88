package app.staff2.data

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.backup.DateUtils
import app.dao.AttendanceQuery
import app.dao.DaoQueryCallable
import app.dao.DashboardQuery
import app.dao.FeeRepository
import app.dao.ReportQueries
import app.dao.SqlQueryRunner
import app.entity.StaffAttendance
import app.entity.StaffEntity
import app.finance.model.StaffListItem
import app.pipeline.RecordSyncTask
import app.pipeline.SyncRepository
import app.pipeline.DeleteStaffAttendanceTask
import app.staff.StaffAttendanceDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import java.util.Date

/**
 * Reads staff members, their attendance and their salaries from the database behind [dao]; the
 * day's marks are written through [syncRepository].
 */
class StaffRepository(val dao: FeeRepository, val syncRepository: SyncRepository) {

    val staffDao: StaffDao = StaffDao(dao.database)

    /** Every staff member's id, picture, name and position, emitted again when Staff changes. */
    @Suppress("UNCHECKED_CAST")
    fun getStaffList(): Flow<List<StaffListItem>> =
        createFlow(dao.database, false, arrayOf("Staff"), DaoQueryCallable(29)) as Flow<List<StaffListItem>>

    /**
     * What one staff member earned from [startDate] to [endDate], both included: each marked day's
     * salary plus bonus less deduction, as the attendance screen worked it out by the salary type.
     */
    suspend fun getEarnedSalary(staffId: Int, startDate: Date, endDate: Date): Double =
        performSuspending(dao.database, true, false, ReportQueries(startDate, endDate, staffId, 2)) as Double

    /** One staff member by id, or null when none matches. */
    suspend fun getStaff(staffId: Int): StaffEntity? =
        performSuspending(dao.database, true, false, SqlQueryRunner(staffId, 16)) as StaffEntity?

    /**
     * Every staff member who had started by [date] (dd/MM/yyyy) with that day's attendance,
     * emitted again when Staff or StaffAttendance changes.
     */
    @Suppress("UNCHECKED_CAST")
    fun getStaffAttendances(date: String): Flow<List<StaffAttendanceDetail>> {
        val day = DateUtils.parseDate(date, "dd/MM/yyyy")
        return createFlow(dao.database, false, arrayOf("Staff", "StaffAttendance")) {
            DashboardQuery(day, 0).invoke(it) as List<StaffAttendanceDetail>
        }
    }

    /** One staff member's attendance in [month] (MM-yyyy); an empty list while no staff is given. */
    @Suppress("UNCHECKED_CAST")
    fun getStaffAttendances(staffId: Int?, month: String): Flow<List<StaffAttendance>> {
        if (staffId == null) return flowOf(emptyList())
        return createFlow(dao.database, false, arrayOf("StaffAttendance")) {
            AttendanceQuery(staffId, month, 2).invoke(it) as List<StaffAttendance>
        }
    }

    /** Saves a day's mark, replacing the stored one of the same id. */
    suspend fun saveStaffAttendance(attendance: StaffAttendance) {
        RecordSyncTask(syncRepository, attendance).run()
    }

    /** Takes a day's mark off. */
    suspend fun removeStaffAttendance(attendance: StaffAttendance) {
        DeleteStaffAttendanceTask(syncRepository, attendance)
    }
}
