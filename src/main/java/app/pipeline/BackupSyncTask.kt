package app.pipeline

import app.entity.StaffEntity
import app.ui.screens2.TaskDispatcher
import app.util2.AppUtils

internal class BackupSyncTask(
    private val repository: SyncRepository,
    private val request: StaffEntity,
) {
    suspend fun run() {
        // Code 9 with this staff record; the DAO, database and flags match the other tasks.
        AppUtils.executeWithGuard(TaskDispatcher(9, repository.crudDao, request), repository.crudDao.db, false, true)
    }
}
