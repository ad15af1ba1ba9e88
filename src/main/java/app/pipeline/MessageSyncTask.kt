/*
 * Runs TaskDispatcher code 2 for one EnquiryNoteEntity inside a Room write transaction.
 */
package app.pipeline

import app.entity.EnquiryNoteEntity
import app.ui.screens2.TaskDispatcher
import androidx.room.util.performSuspending

internal class MessageSyncTask(
    private val repository: SyncRepository,
    private val request: EnquiryNoteEntity,
) {
    suspend fun run() {
        // Passes isReadOnly false and inTransaction true, and suspends the caller until it
        // finishes.
        performSuspending(repository.crudDao.database, false, true, TaskDispatcher(2, repository.crudDao, request))
    }
}
