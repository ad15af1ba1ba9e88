/*
 * Clears rows tied to one batch-student relation using the crudDao's database, with one writable,
 * transactional performSuspending call per step. Seven steps are keyed by the relation id, and one
 * is keyed by the batch and student ids instead.
 */
package app.pipeline

import app.dao.ConnectionQuery
import app.dao.DeleteByIdStatement
import app.dao.FeeBatchQueries
import app.entity.BatchStudentRelationEntity
import androidx.room.util.performSuspending

suspend fun pagePair(owner: SyncRepository, request: BatchStudentRelationEntity) {
    val dao = owner.crudDao

    // Only the relation id is asserted with !!; batchId and studentId are passed to
    // FeeBatchQueries as they are.
    val relId = request.batchStudentRelationId!!
    val batchId = request.batchId
    val studentId = request.studentId

    // All eight steps run in the order written, each in its own performSuspending call.
    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(relId, 27)
    )

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(relId, 20)
    )

    performSuspending(
        dao.database,
        false,
        true,
        FeeBatchQueries(batchId, studentId, 0)
    )

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(relId, 2)
    )

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(relId, 3)
    )

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(relId, 10)
    )

    // This ConnectionQuery and the delete after it both take relId, and the query runs first.
    performSuspending(
        dao.database,
        false,
        true,
        ConnectionQuery(relId, 5)
    )

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(relId, 5)
    )
}
