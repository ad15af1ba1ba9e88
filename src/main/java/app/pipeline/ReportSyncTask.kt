/*
 * Runs TaskDispatcher code 1 for one ExamEntity inside a Room write transaction.
 */
package app.pipeline

import app.entity.ExamEntity
import app.ui.screens2.TaskDispatcher
import androidx.room.util.performSuspending

internal class ReportSyncTask(
    private val repository: SyncRepository,
    private val request: ExamEntity,
) {
    suspend fun run() {
        // Passes isReadOnly false and inTransaction true, and suspends the caller until it
        // finishes.
        performSuspending(repository.crudDao.database, false, true, TaskDispatcher(1, repository.crudDao, request))
    }
}
