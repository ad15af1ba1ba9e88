package app.pipeline

import app.dao.ConnectionQuery
import app.dao.DeleteByIdStatement
import androidx.room.util.performSuspending

/**
 * code is used as the id for all three steps. They run in the order written, each in its own
 * performSuspending call.
 */
suspend fun threeStep(owner: SyncRepository, code: Int) {
    val dao = owner.crudDao

    performSuspending(
        dao.database,
        false,
        true,
        ConnectionQuery(code, 2)
    )

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(code, 19)
    )

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(code, 26)
    )
}
