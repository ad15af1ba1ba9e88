package app.pipeline

import app.dao.FeeDaos
import app.entity.ExpenseCategoryEntity
import app.entity.ExpenseEntity
import app.ui.screens2.TaskDispatcher
import app.util2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SyncRepository(
    val crudDao: FeeDaos,
    val networkRepository: NetworkRepository,
) : DataRepository {
    /**
     * Returns at once; the caller gets no Job to await or cancel.
     */
    fun scheduleUpload(category: ExpenseCategoryEntity) {
        // A fresh IO scope on every call, tied to no lifecycle.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            AppUtils.executeWithGuard(TaskDispatcher(5, crudDao, category), crudDao.db, false, true)
        }
    }

    /**
     * Same pattern as scheduleUpload, with code 3 and an expense record.
     */
    fun scheduleDownload(expense: ExpenseEntity) {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            AppUtils.executeWithGuard(TaskDispatcher(3, crudDao, expense), crudDao.db, false, true)
        }
    }
}
