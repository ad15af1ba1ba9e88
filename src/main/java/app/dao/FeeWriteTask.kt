/*
 * Runs one batch write on a connection. caseIndex picks one of nineteen adapter fields of a
 * RestoreWriteDao, and the whole entities list is passed to that adapter's insert. Any index
 * outside 0 to 17 uses updateRelationsQuery, and the function always returns Unit.
 */
package app.dao

import androidx.sqlite.SQLiteConnection

/**
 * Applies the DAO adapter selected by [caseIndex] to every item of [entities].
 */
class FeeWriteTask(
    val dao: RestoreWriteDao,
    val entities: List<Any?>,
    val caseIndex: Int
) : (SQLiteConnection) -> Any? {

    /**
     * The list is handed over unchanged, so its element types must suit the chosen adapter. An
     * empty list is passed straight through.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        when (caseIndex) {
            0 -> dao.insertRelationsQuery.insert(connection, entities)
            1 -> dao.statusQuery.insert(connection, entities)
            2 -> dao.deleteRelationsQuery.insert(connection, entities)
            3 -> dao.countQuery.insert(connection, entities)
            4 -> dao.batchAttendanceQuery.insert(connection, entities)
            5 -> dao.batchStudentQuery.insert(connection, entities)
            6 -> dao.feeRelationQuery.insert(connection, entities)
            7 -> dao.studentListQuery.insert(connection, entities)
            8 -> dao.endDateQuery.insert(connection, entities)
            9 -> dao.feeQuery.insert(connection, entities)
            10 -> dao.attendanceQuery.insert(connection, entities)
            11 -> dao.summaryQuery.insert(connection, entities)
            12 -> dao.joinDateQuery.insert(connection, entities)
            13 -> dao.rosterQuery.insert(connection, entities)
            14 -> dao.removeStudentsQuery.insert(connection, entities)
            15 -> dao.examQuery.insert(connection, entities)
            16 -> dao.relationQuery.insert(connection, entities)
            17 -> dao.batchQuery.insert(connection, entities)
            else -> dao.updateRelationsQuery.insert(connection, entities)
        }
        return Unit
    }
}
