package app.attendance

import androidx.room.coroutines.createFlow
import app.dao.FeeRepository
import app.dao.StudentRelationUpdate
import app.pipeline.DataRepository
import kotlinx.coroutines.flow.Flow
import java.util.Date

/** The attendance of one batch on one day, read from the database behind [newDataDao]. */
class AttendanceRepository(val newDataDao: FeeRepository, val dataRepository: DataRepository) {

    /**
     * The batch's students on [date] with their attendance of that day (the roster query that
     * AttendanceLoader reads too), again on every change to the four tables.
     */
    fun getAttendances(date: Date, batchId: Int): Flow<Any?> =
        createFlow(
            newDataDao.database,
            false,
            arrayOf("BatchStudentRelation", "Student", "Batch", "Attendance"),
            StudentRelationUpdate(date, batchId, 2)
        )
}
