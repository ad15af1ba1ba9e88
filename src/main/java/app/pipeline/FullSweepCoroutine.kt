package app.pipeline

import app.dao.ConnectionQuery
import app.dao.DeleteByIdStatement
import app.entity.StudentEntity
import app.util2.AppUtils

/**
 * Runs nine statements keyed by one student id, in the order written, each in its own
 * runWithTransaction call.
 */
suspend fun fullSweep(owner: SyncRepository, request: StudentEntity) {
    val dao = owner.dao

    // A null studentId throws here, before any statement runs, so a partial sweep never starts.
    val studentId = request.studentId!!

    AppUtils.runWithTransaction(
        DeleteByIdStatement(studentId, 24),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(studentId, 0),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(studentId, 16),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(studentId, 1),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(studentId, 25),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        ConnectionQuery(studentId, 6),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(studentId, 7),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(studentId, 17),
        dao.database,
        false,
        true
    )

    AppUtils.runWithTransaction(
        DeleteByIdStatement(studentId, 8),
        dao.database,
        false,
        true
    )
}
