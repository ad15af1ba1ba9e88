package app.pipeline

import app.dao.ConnectionQuery
import app.dao.DeleteByIdStatement
import app.util2.AppUtils

/**
 * code is used as the id for all three steps. They run in the order written, each in its own
 * runWithTransaction call.
 */
suspend fun threeStep(owner: SyncRepository, code: Int) {
    val dao = owner.dao

    AppUtils.runWithTransaction(
        ConnectionQuery(code, 2),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(code, 19),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(code, 26),
        dao.database,
        false,
        true
    )
}
