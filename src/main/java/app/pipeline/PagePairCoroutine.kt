package app.pipeline

import app.dao.ConnectionQuery
import app.dao.DeleteByIdStatement
import app.dao.FeeBatchQueries
import app.entity.BatchStudentRelationEntity
import app.util2.AppUtils

suspend fun pagePair(owner: SyncRepository, request: BatchStudentRelationEntity) {
    val dao = owner.dao

    // Only relId is forced non-null, so a null relId throws before any step runs.
    val relId = request.batchStudentRelationId!!
    // batchId and studentId are passed on as they are, with no null check, and only
    // FeeBatchQueries uses them.
    val batchId = request.batchId
    val studentId = request.studentId

    // All eight steps run in the order written, each in its own runWithTransaction call.
    AppUtils.runWithTransaction(
        DeleteByIdStatement(relId, 27),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(relId, 20),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        FeeBatchQueries(batchId, studentId, 0),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(relId, 2),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(relId, 3),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(relId, 10),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        ConnectionQuery(relId, 5),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(relId, 5),
        dao.database,
        false,
        true
    )
}
