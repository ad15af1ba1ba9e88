package app.staff2.data

import androidx.room.coroutines.createFlow
import app.dao.SqlQueryRunner
import app.entity.SalaryEntity
import app.entity.StaffEntity
import app.persistence.AppDatabase
import kotlinx.coroutines.flow.Flow

/** The staff queries of the database that the staff profile watches. */
class StaffDao(val database: AppDatabase) {

    /** One staff member, emitted again whenever the Staff table changes; null when none. */
    fun getStaff(staffId: Int): Flow<StaffEntity?> =
        createFlow(database, false, arrayOf("Staff")) { SqlQueryRunner(staffId, 2).invoke(it) as StaffEntity? }

    /** The salaries paid to one staff member, newest payment first. */
    @Suppress("UNCHECKED_CAST")
    fun getSalaries(staffId: Int): Flow<List<SalaryEntity>> =
        createFlow(database, false, arrayOf("Salary")) { SqlQueryRunner(staffId, 3).invoke(it) as List<SalaryEntity> }
}
