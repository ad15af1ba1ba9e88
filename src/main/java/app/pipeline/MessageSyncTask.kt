package app.pipeline

import app.entity.EnquiryNoteEntity
import app.ui.screens2.TaskDispatcher
import app.util2.AppUtils

internal class MessageSyncTask(
    private val repository: SyncRepository,
    private val request: EnquiryNoteEntity,
) {
    suspend fun run() {
        // Code 2 with this enquiry note; every task shares the repository's one DAO.
        AppUtils.executeWithGuard(TaskDispatcher(2, repository.crudDao, request), repository.crudDao.db, false, true)
    }
}
