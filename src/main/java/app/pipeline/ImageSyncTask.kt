/*
 * Runs TaskDispatcher code 10 for one EnquiryEntity inside a Room write transaction.
 */
package app.pipeline

import app.entity.EnquiryEntity
import app.ui.screens2.TaskDispatcher
import androidx.room.util.performSuspending

internal class ImageSyncTask(
    private val repository: SyncRepository,
    private val request: EnquiryEntity,
) {
    suspend fun run() {
        // Passes isReadOnly false and inTransaction true, and suspends until the transaction ends.
        performSuspending(repository.crudDao.database, false, true, TaskDispatcher(10, repository.crudDao, request))
    }
}
