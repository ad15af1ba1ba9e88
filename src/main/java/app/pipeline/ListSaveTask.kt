/*
 * Hands a list of items to DeleteDispatcher with code 0, inside a Room write transaction on the
 * DAO's database.
 */
package app.pipeline

import app.dao.DeleteDispatcher
import androidx.room.util.performSuspending

internal class ListSaveTask(
    private val repository: SyncRepository,
    private val items: ArrayList<Any?>,
) {
    suspend fun run() {
        performSuspending(repository.crudDao.database, false, true, DeleteDispatcher(repository.crudDao, items, 0))
    }
}
