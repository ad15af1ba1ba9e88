package app.pipeline

import app.dao.DeleteDispatcher
import app.util2.AppUtils

internal class ListFetchTask(
    private val repository: SyncRepository,
    private val items: ArrayList<Any?>,
) {
    suspend fun run() {
        // Mode 2 over the whole list in one guarded call.
        AppUtils.executeWithGuard(DeleteDispatcher(repository.crudDao, items, 2), repository.crudDao.db, false, true)
    }
}
