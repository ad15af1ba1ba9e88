package app.pipeline

import app.entity.AttendanceEntity
import app.ui.screens2.TaskDispatcher
import app.util2.AppUtils

internal class AccountSyncTask(
    private val repository: SyncRepository,
    private val request: AttendanceEntity,
) {
    suspend fun run() {
        // Code 12 with this attendance record; whatever the guarded call returns is discarded.
        AppUtils.executeWithGuard(TaskDispatcher(12, repository.crudDao, request), repository.crudDao.db, false, true)
    }
}
