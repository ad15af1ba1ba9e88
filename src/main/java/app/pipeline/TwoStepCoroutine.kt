/*
 * Runs two ConnectionQuery steps for the same code, each in its own writable, transactional
 * performSuspending call, the second only after the first returns.
 */
package app.pipeline

import app.dao.ConnectionQuery
import androidx.room.util.performSuspending

suspend fun twoStep(owner: SyncRepository, code: Int) {
    val dao = owner.crudDao

    performSuspending(
        dao.database,
        false,
        true,
        ConnectionQuery(code, 1)
    )

    performSuspending(
        dao.database,
        false,
        true,
        ConnectionQuery(code, 4)
    )
}
