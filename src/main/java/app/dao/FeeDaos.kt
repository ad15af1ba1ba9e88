package app.dao

import androidx.room.util.performSuspending
import app.entity.StudentEntity
import app.persistence.AppDatabase

/**
 * Each property holds its own EntityInserter, built when FeeDaos is constructed. The integer
 * argument is the only thing that tells them apart.
 */
class FeeDaos(val database: AppDatabase) {

    val installmentLoader = EntityInserter(4)
    val feeRelationDetailLoader = EntityInserter(5)
    val feePaymentBatchUpdater = EntityInserter(6)
    val feeReceiptLoader = EntityInserter(7)
    val feeStudentLoader = EntityInserter(8)
    val salaryWriter = EntityInserter(9)
    val batchStudentWriter = EntityInserter(10)
    val feeCategoryWriter = EntityInserter(11)
    val examDeleter = EntityInserter(0)
    val feeReceiptBatchUpdater = EntityInserter(1)
    val feeRelationLoader = EntityInserter(2)
    val attendanceBatchUpdater = EntityInserter(3)

    /** Deletes the salary with this id. */
    suspend fun deleteSalaryById(salaryId: Int) {
        performSuspending(database, false, true, DeleteByIdStatement(salaryId, 6))
    }

    /** Deletes the staff attendance with this id (the day's mark taken off). */
    suspend fun deleteStaffAttendance(staffAttendanceId: Int) {
        performSuspending(database, false, true, ConnectionQuery(staffAttendanceId, 0))
    }

    /** Inserts the students in one transaction, replacing a stored student with the same id. */
    suspend fun insertStudents(students: List<StudentEntity>) {
        performSuspending(database, false, true, DeleteDispatcher(this, ArrayList<Any?>(students), 1))
    }
}
