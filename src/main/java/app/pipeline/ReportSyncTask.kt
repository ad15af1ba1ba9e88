package app.pipeline

import app.entity.ExamEntity
import app.ui.screens2.TaskDispatcher
import app.util2.AppUtils

internal class ReportSyncTask(
    private val repository: SyncRepository,
    private val request: ExamEntity,
) {
    suspend fun run() {
        // Code 1 with this exam record; nothing is returned to the caller.
        AppUtils.executeWithGuard(TaskDispatcher(1, repository.crudDao, request), repository.crudDao.db, false, true)
    }
}
