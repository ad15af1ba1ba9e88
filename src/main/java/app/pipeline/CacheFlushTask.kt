package app.pipeline

import app.entity.StudentEntity
import app.ui.screens2.TaskDispatcher
import app.util2.AppUtils

internal class CacheFlushTask(
    private val repository: SyncRepository,
    private val request: StudentEntity,
) {
    suspend fun run() {
        // Code 8 with this student record, guarded on the same database crudDao uses.
        AppUtils.executeWithGuard(TaskDispatcher(8, repository.crudDao, request), repository.crudDao.db, false, true)
    }
}
