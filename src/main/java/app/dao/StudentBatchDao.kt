/*
 * Room DAO for clearing the whole database and for bulk writes of batch memberships, attendance,
 * students and batches. Conflict handling differs per insert: memberships keep existing rows,
 * while attendance, students and batches overwrite them.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface StudentBatchDao {

    // Deletes every row of every table, one table after another.
    @Transaction
    suspend fun replaceBatchRelations() {
        // @Transaction runs all nineteen deletes as one unit, so a failure part-way rolls back
        // every earlier delete.
        truncateFeeStudentRelation()
        truncateFeeBatchRelation()
        truncateFeePaymentTable()
        truncateSubjects()
        truncateExamContainer()
        truncateExam()
        truncateFees()
        truncateStudent()
        truncateAttendance()
        truncateBatchStudentRelation()
        truncateBatch()
        truncateStandard()
        truncateResults2()
        truncateHoliday()
        truncateNotes()
        truncateExpense()
        truncateTeacher()
        truncateEnquiry()
        truncateSettings()
    }

    /**
     * A DELETE with no WHERE removes all rows but keeps the table and its schema.
     */
    @Query("DELETE FROM FeeStudentRelation")
    suspend fun truncateFeeStudentRelation()

    @Query("DELETE FROM FeeBatchRelation")
    suspend fun truncateFeeBatchRelation()

    @Query("DELETE FROM FeePaymentRecord")
    suspend fun truncateFeePaymentTable()

    @Query("DELETE FROM Subject")
    suspend fun truncateSubjects()

    @Query("DELETE FROM ExamContainer")
    suspend fun truncateExamContainer()

    @Query("DELETE FROM Exam")
    suspend fun truncateExam()

    @Query("DELETE FROM FeeContainer")
    suspend fun truncateFees()

    @Query("DELETE FROM Student")
    suspend fun truncateStudent()

    @Query("DELETE FROM Attendance")
    suspend fun truncateAttendance()

    @Query("DELETE FROM BatchStudentRelation")
    suspend fun truncateBatchStudentRelation()

    @Query("DELETE FROM Batch")
    suspend fun truncateBatch()

    @Query("DELETE FROM Standard")
    suspend fun truncateStandard()

    @Query("DELETE FROM Results2")
    suspend fun truncateResults2()

    @Query("DELETE FROM Holiday")
    suspend fun truncateHoliday()

    @Query("DELETE FROM Note")
    suspend fun truncateNotes()

    @Query("DELETE FROM Expense")
    suspend fun truncateExpense()

    @Query("DELETE FROM Teacher")
    suspend fun truncateTeacher()

    @Query("DELETE FROM Enquiry")
    suspend fun truncateEnquiry()

    @Query("DELETE FROM Settings")
    suspend fun truncateSettings()

    /**
     * IGNORE skips any row whose key already exists and still inserts the others, so re-adding an
     * existing membership is a no-op.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRelations(rows: List<BatchStudentCrossRef>)

    @Delete
    suspend fun deleteRelations(rows: List<BatchStudentCrossRef>)

    /**
     * REPLACE removes the conflicting existing row and inserts the new one, so a second record for
     * the same key overwrites the first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateAttendance(attendance: List<Attendance>)

    /**
     * Like the attendance insert, existing students with the same key are replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStudents(rows: List<Student>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBatches(rows: List<Batch>)
}
