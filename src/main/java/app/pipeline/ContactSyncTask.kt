/*
 * Runs TaskDispatcher code 7 for one SalaryEntity inside a Room write transaction.
 */
package app.pipeline

import app.entity.SalaryEntity
import app.ui.screens2.TaskDispatcher
import androidx.room.util.performSuspending

internal class ContactSyncTask(
    private val repository: SyncRepository,
    private val request: SalaryEntity,
) {
    suspend fun run() {
        // Suspends until the transaction ends, and any exception from it reaches the caller.
        performSuspending(repository.crudDao.database, false, true, TaskDispatcher(7, repository.crudDao, request))
    }
}
