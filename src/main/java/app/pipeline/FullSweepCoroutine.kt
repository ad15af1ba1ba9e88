/*
 * Clears rows tied to one student with nine steps. Each step goes to the crudDao's database in its
 * own writable, transactional performSuspending call. The student id is the only input the steps
 * share, and a step that throws skips every step after it.
 */
package app.pipeline

import app.dao.ConnectionQuery
import app.dao.DeleteByIdStatement
import app.entity.StudentEntity
import androidx.room.util.performSuspending

/**
 * Runs nine statements keyed by one student id, in the order written, each in its own
 * performSuspending call.
 */
suspend fun fullSweep(owner: SyncRepository, request: StudentEntity) {
    val dao = owner.crudDao

    // A missing studentId throws here, before the first statement runs.
    val studentId = request.studentId!!

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(studentId, 24)
    )

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(studentId, 0)
    )

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(studentId, 16)
    )

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(studentId, 1)
    )

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(studentId, 25)
    )

    // The sixth step is the only ConnectionQuery, so the deletes before it have already run when
    // it starts.
    performSuspending(
        dao.database,
        false,
        true,
        ConnectionQuery(studentId, 6)
    )

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(studentId, 7)
    )

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(studentId, 17)
    )

    performSuspending(
        dao.database,
        false,
        true,
        DeleteByIdStatement(studentId, 8)
    )
}
