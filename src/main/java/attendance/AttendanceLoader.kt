/*
 * Builds a live attendance query for one date and batch: Room's createFlow runs the
 * StudentRelationUpdate callable and reruns it after any write to the four listed tables.
 */
package attendance

import androidx.room.coroutines.createFlow
import app.dao.FeeRepository
import app.dao.StudentRelationUpdate
import app.pipeline.DataRepository
import kotlinx.coroutines.flow.Flow
import java.util.Date

class AttendanceLoader (val newDataDao: FeeRepository, val dataRepository: DataRepository) {

    /**
     * The Flow is typed Any, so callers must cast what it emits to whatever StudentRelationUpdate
     * returns.
     */
    fun loadAttendance(date: Date, selectedBatchId: Int): Flow<Any> =
        createFlow(
            newDataDao.database,
            false,
            // changes to these tables make the flow emit again
            arrayOf("BatchStudentRelation", "Student", "Batch", "Attendance"),
            StudentRelationUpdate(date, selectedBatchId, 2)
        )

}
