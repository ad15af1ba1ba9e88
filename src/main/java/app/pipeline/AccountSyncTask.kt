/*
 * Runs TaskDispatcher code 12 for one AttendanceEntity inside a Room write transaction.
 */
package app.pipeline

import app.entity.AttendanceEntity
import app.ui.screens2.TaskDispatcher
import androidx.room.util.performSuspending

internal class AccountSyncTask(
    private val repository: SyncRepository,
    private val request: AttendanceEntity,
) {
    suspend fun run() {
        // Passes isReadOnly false and inTransaction true, and suspends until the transaction ends.
        performSuspending(repository.crudDao.database, false, true, TaskDispatcher(12, repository.crudDao, request))
    }
}
