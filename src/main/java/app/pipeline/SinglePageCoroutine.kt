/*
 * Deletes by one attendance id in a single writable, transactional performSuspending call; the !!
 * throws before it when the id is null.
 */
package app.pipeline

import app.dao.DeleteByIdStatement
import app.entity.AttendanceEntity
import androidx.room.util.performSuspending

suspend fun singlePage(owner: SyncRepository, request: AttendanceEntity) {
    val dao = owner.crudDao

    val attendanceId = request.attendanceId!!

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(attendanceId, 29)
    )
}
