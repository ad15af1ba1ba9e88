/*
 * Runs TaskDispatcher code 6 for one StaffAttendance inside a Room write transaction.
 */
package app.pipeline

import app.entity.StaffAttendance
import app.ui.screens2.TaskDispatcher
import androidx.room.util.performSuspending

internal class RecordSyncTask(
    private val repository: SyncRepository,
    private val request: StaffAttendance,
) {
    suspend fun run() {
        // Passes isReadOnly false and inTransaction true, and suspends until the transaction ends.
        performSuspending(repository.crudDao.database, false, true, TaskDispatcher(6, repository.crudDao, request))
    }
}
