/*
 * Runs TaskDispatcher code 9 for one StaffEntity inside a Room write transaction.
 */
package app.pipeline

import app.entity.StaffEntity
import app.ui.screens2.TaskDispatcher
import androidx.room.util.performSuspending

internal class BackupSyncTask(
    private val repository: SyncRepository,
    private val request: StaffEntity,
) {
    suspend fun run() {
        // Passes isReadOnly false and inTransaction true, and suspends the caller until it
        // finishes.
        performSuspending(repository.crudDao.database, false, true, TaskDispatcher(9, repository.crudDao, request))
    }
}
