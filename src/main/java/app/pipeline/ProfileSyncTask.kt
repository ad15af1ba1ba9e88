package app.pipeline

import app.entity.BatchEntity
import app.ui.screens2.TaskDispatcher
import app.util2.AppUtils

internal class ProfileSyncTask(
    private val repository: SyncRepository,
    private val request: BatchEntity,
) {
    suspend fun run() {
        // Code 11 with this batch record; any returned value is dropped.
        AppUtils.executeWithGuard(TaskDispatcher(11, repository.crudDao, request), repository.crudDao.db, false, true)
    }
}
