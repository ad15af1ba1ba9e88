/*
 * Clears rows tied to one batch through the crudDao's database. Every step is a writable,
 * transactional performSuspending call that takes the same batch id, so no data passes between
 * steps. The written order of the calls is the only thing linking them.
 */
package app.pipeline

import app.dao.ConnectionQuery
import app.dao.DeleteByIdStatement
import app.entity.BatchEntity
import androidx.room.util.performSuspending

/**
 * Runs ten statements keyed by one batch id, in the order written, each in its own
 * performSuspending call. The ninth is a ConnectionQuery, not a delete.
 */
suspend fun bulkPage(owner: SyncRepository, request: BatchEntity) {
    val dao = owner.crudDao

    // The !! throws before any statement runs when the entity has no batch id, so a null id
    // changes nothing.
    val batchId = request.batchId!!

    // Passing false and then true asks Room for a writable connection inside a transaction for
    // this step alone.
    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(batchId, 22)
    )

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(batchId, 11)
    )

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(batchId, 18)
    )

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(batchId, 9)
    )

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(batchId, 12)
    )

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(batchId, 13)
    )

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(batchId, 21)
    )

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(batchId, 14)
    )

    performSuspending(
        dao.database,
        false,
        true,
        ConnectionQuery(batchId, 3)
    )

    // If any earlier step throws, this last delete is never reached.
    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(batchId, 23)
    )
}
