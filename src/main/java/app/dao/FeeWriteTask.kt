package app.dao

import androidx.sqlite.SQLiteConnection

/**
 * Applies the DAO adapter selected by [caseIndex] to every item of [entities].
 */
class FeeWriteTask(
    val dao: StudentBatchDao,
    val entities: List<Any?>,
    val caseIndex: Int
) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        // caseIndex 0 to 17 selects one adapter. Every other value, negatives included, runs
        // updateRelationsQuery.
        when (caseIndex) {
            0 -> dao.insertRelationsQuery.applyToAll(connection, entities)
            1 -> dao.statusQuery.applyToAll(connection, entities)
            2 -> dao.deleteRelationsQuery.applyToAll(connection, entities)
            3 -> dao.countQuery.applyToAll(connection, entities)
            4 -> dao.batchAttendanceQuery.applyToAll(connection, entities)
            5 -> dao.batchStudentQuery.applyToAll(connection, entities)
            6 -> dao.feeRelationQuery.applyToAll(connection, entities)
            7 -> dao.studentListQuery.applyToAll(connection, entities)
            8 -> dao.endDateQuery.applyToAll(connection, entities)
            9 -> dao.feeQuery.applyToAll(connection, entities)
            10 -> dao.attendanceQuery.applyToAll(connection, entities)
            11 -> dao.summaryQuery.applyToAll(connection, entities)
            12 -> dao.joinDateQuery.applyToAll(connection, entities)
            13 -> dao.rosterQuery.applyToAll(connection, entities)
            14 -> dao.removeStudentsQuery.applyToAll(connection, entities)
            15 -> dao.examQuery.applyToAll(connection, entities)
            16 -> dao.relationQuery.applyToAll(connection, entities)
            17 -> dao.batchQuery.applyToAll(connection, entities)
            else -> dao.updateRelationsQuery.applyToAll(connection, entities)
        }
        // Always returns Unit, whichever adapter ran, so callers get no result back from the
        // writes.
        return Unit
    }
}
