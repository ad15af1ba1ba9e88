package app.pipeline

import app.entity.StaffAttendance
import app.ui.screens2.TaskDispatcher
import app.util2.AppUtils

internal class RecordSyncTask(
    private val repository: SyncRepository,
    private val request: StaffAttendance,
) {
    suspend fun run() {
        // Code 6 with this attendance entry; the guard flags are the same in every task.
        AppUtils.executeWithGuard(TaskDispatcher(6, repository.crudDao, request), repository.crudDao.db, false, true)
    }
}
