/*
 * Runs TaskDispatcher code 11 for one BatchEntity inside a Room write transaction.
 */
package app.pipeline

import app.entity.BatchEntity
import app.ui.screens2.TaskDispatcher
import androidx.room.util.performSuspending

internal class ProfileSyncTask(
    private val repository: SyncRepository,
    private val request: BatchEntity,
) {
    suspend fun run() {
        // Suspends until the transaction ends, and any exception from it reaches the caller.
        performSuspending(repository.crudDao.database, false, true, TaskDispatcher(11, repository.crudDao, request))
    }
}
