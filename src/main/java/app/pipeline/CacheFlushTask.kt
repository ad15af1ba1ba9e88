/*
 * Runs TaskDispatcher code 8 for one StudentEntity inside a Room write transaction.
 */
package app.pipeline

import app.entity.StudentEntity
import app.ui.screens2.TaskDispatcher
import androidx.room.util.performSuspending

internal class CacheFlushTask(
    private val repository: SyncRepository,
    private val request: StudentEntity,
) {
    suspend fun run() {
        // Passes isReadOnly false and inTransaction true, so the work is not read-only and runs
        // transactionally.
        performSuspending(repository.crudDao.database, false, true, TaskDispatcher(8, repository.crudDao, request))
    }
}
