package app.pipeline

import app.dao.FeeDaos
import app.entity.BatchEntity
import app.entity.ExpenseCategoryEntity
import app.entity.ExpenseEntity
import app.ui.screens2.TaskDispatcher
import androidx.room.util.performSuspending
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SyncRepository(
    val crudDao: FeeDaos,
    val networkRepository: NetworkRepository,
) : DataRepository {
    /**
     * Returns at once with the save's Job, which DataStatusCollector awaits before it looks the
     * category up.
     */
    fun scheduleUpload(category: ExpenseCategoryEntity): Job {
        // A fresh IO scope on every call, tied to no lifecycle.
        val scope = CoroutineScope(Dispatchers.IO)
        return scope.launch {
            performSuspending(crudDao.database, false, true, TaskDispatcher(5, crudDao, category))
        }
    }

    /**
     * Same pattern as scheduleUpload, with code 3 and an expense record.
     */
    fun scheduleDownload(expense: ExpenseEntity) {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            performSuspending(crudDao.database, false, true, TaskDispatcher(3, crudDao, expense))
        }
    }

    /** Same pattern again: the batch is saved in a fresh IO scope, through ProfileSyncTask. */
    override fun saveBatch(batchData: BatchEntity) {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            ProfileSyncTask(this@SyncRepository, batchData).run()
        }
    }

    /** Deletes the batch with its students' memberships, attendance, exams and fees. */
    suspend fun deleteBatch(batch: BatchEntity) = bulkPage(this, batch)
}
