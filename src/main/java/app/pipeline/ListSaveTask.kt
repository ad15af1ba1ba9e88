package app.pipeline

import app.dao.DeleteDispatcher
import app.util2.AppUtils

internal class ListSaveTask(
    private val repository: SyncRepository,
    private val items: ArrayList<Any?>,
) {
    suspend fun run() {
        // Mode 0 over the whole list in one guarded call, on the same database.
        AppUtils.executeWithGuard(DeleteDispatcher(repository.crudDao, items, 0), repository.crudDao.db, false, true)
    }
}
