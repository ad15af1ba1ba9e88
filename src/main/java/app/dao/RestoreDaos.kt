package app.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.db.DatabaseQueryFunction

/**
 * MainDatabase.readDao(), written by hand as Room's implementation (GUIDE decision 3): the backup
 * restore reads most tables through DaoQueryCallable and DatabaseQueryFunction on [db], and the
 * last three, FeeReceipt, Fee and FeePayment, through these.
 */
class RestoreReadDao(val db: RoomDatabase) {
    suspend fun getStudentCounts(): List<Any?> = performSuspending(db, true, false, DaoQueryCallable(5)) as List<Any?>

    suspend fun getBatchSummary(): List<Any?> = performSuspending(db, true, false, DatabaseQueryFunction(28)) as List<Any?>

    suspend fun getBatchCounts(): List<Any?> = performSuspending(db, true, false, DaoQueryCallable(11)) as List<Any?>
}

/**
 * MainDatabase.writeDao(), written by hand as Room's implementation: one INSERT OR REPLACE adapter
 * per table (EntityInserter's index for it), which FeeWriteTask picks by case, and the inserts of
 * the tables the restore writes without it.
 */
class RestoreWriteDao(val db: RoomDatabase) {
    val insertRelationsQuery = EntityInserter(22) // Attendance
    val statusQuery = EntityInserter(17) // FeeStudentRelation
    val deleteRelationsQuery = EntityInserter(24) // Batch
    val countQuery = EntityInserter(18) // Installment
    val batchAttendanceQuery = EntityInserter(28) // Exam
    val batchStudentQuery = EntityInserter(27) // StaffAttendance
    val feeRelationQuery = EntityInserter(29) // ExamContainer
    val studentListQuery = EntityInserter(12) // Expense
    val endDateQuery = EntityInserter(19) // FeeReceipt
    val feeQuery = EntityInserter(13) // ExpenseCategory
    val attendanceQuery = EntityInserter(25) // BatchStudentRelation
    val summaryQuery = EntityInserter(16) // FeeCategory
    val joinDateQuery = EntityInserter(20) // Fee
    val rosterQuery = EntityInserter(21) // FeePayment
    val removeStudentsQuery = EntityInserter(26) // Staff
    val examQuery = EntityInserter(14) // Enquiry
    val relationQuery = EntityInserter(15) // EnquiryNote
    val batchQuery = EntityInserter(0) // Salary
    val updateRelationsQuery = EntityInserter(23) // Student

    suspend fun insertStagingData(rows: List<Any?>) = insert(statusQuery, rows)

    suspend fun insertCleanupData(rows: List<Any?>) = insert(countQuery, rows)

    suspend fun insertStudentCounts(rows: List<Any?>) = insert(endDateQuery, rows)

    suspend fun insertBatchSummary(rows: List<Any?>) = insert(joinDateQuery, rows)

    suspend fun insertBatchCounts(rows: List<Any?>) = insert(rosterQuery, rows)

    private suspend fun insert(adapter: EntityInsertAdapter<Any?>, rows: List<Any?>) {
        performSuspending(db, false, true) { adapter.insert(it, rows) }
    }
}
