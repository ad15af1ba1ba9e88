package app.pipeline

import app.dao.ConnectionQuery
import app.dao.DeleteByIdStatement
import app.entity.BatchEntity
import app.util2.AppUtils

/**
 * Runs ten statements keyed by one batch id, in the order written, each in its own
 * runWithTransaction call. The ninth is a ConnectionQuery, not a delete.
 */
suspend fun bulkPage(owner: SyncRepository, request: BatchEntity) {
    val dao = owner.dao

    // A null batchId throws here, before any statement runs.
    val batchId = request.batchId!!

    AppUtils.runWithTransaction(
        DeleteByIdStatement(batchId, 22),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(batchId, 11),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(batchId, 18),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(batchId, 9),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(batchId, 12),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(batchId, 13),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(batchId, 21),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(batchId, 14),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        ConnectionQuery(batchId, 3),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(batchId, 23),
        dao.database,
        false,
        true
    )
}
