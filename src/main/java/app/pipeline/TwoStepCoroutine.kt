package app.pipeline

import app.dao.ConnectionQuery
import app.util2.AppUtils

/**
 * Runs two ConnectionQuery steps on code, first with 1 and then with 4, each in its own call.
 */
suspend fun twoStep(owner: SyncRepository, code: Int) {
    val dao = owner.dao

    AppUtils.runWithTransaction(
        ConnectionQuery(code, 1),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        ConnectionQuery(code, 4),
        dao.database,
        false,
        true
    )
}
