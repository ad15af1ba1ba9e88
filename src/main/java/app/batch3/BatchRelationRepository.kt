package app.batch3

import app.attendance.data.AttendanceData
import app.backup.UserSession
import app.zensavik.getZensaVik
import data.sync.DataSyncDependencies
import app.dao.FeeRepository
import app.pipeline.DataRepository
import app.entity.BatchEntity
import app.fees.dto.InstallmentDto
import app.student.StudentBatchItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Date

class BatchRelationRepository(
    val newDataDao: FeeRepository,
    val dataRepository: DataRepository,
    val sharePrefHelper: UserSession
) {
    /** The batch DAO, under the name the batch info screen reads it by. */
    val batchDao: FeeRepository get() = newDataDao

    /** The students of the batch who owe fees, and how much they owe, again on every change. */
    fun calculateDueFeePerDay(batchId: Int): Flow<AttendanceData> =
        DataSyncDependencies(newDataDao, sharePrefHelper).getZensaVik().map { students ->
            val dues = students.map { student -> student.dueFeeItemDataList.filter { it.batchId == batchId }.sumOf { it.dueFeeAmount } }
            AttendanceData(dues.count { it > 0 }, dues.filter { it > 0 }.sum())
        }


    /**
     * Runs two separate DAO updates on the same batchId in order: updateByBatchId first, then
     * updateBatchEndDate with endDate.
     */
    suspend fun updateStudentRelations(batchId: Int, endDate: Date) {
        newDataDao.updateByBatchId(batchId)
        newDataDao.updateBatchEndDate(endDate, batchId)
    }


    fun getAttendanceByMonth(batchId: Int, month: String): Flow<List<Any>> {
        return newDataDao.getAttendanceByMonth(batchId, month)
    }

    /** Ends the students' memberships at finishDate and enrols them in batch from joinDate with the fee items. */
    suspend fun shiftStudents(students: List<StudentBatchItem>, finishDate: Date, batch: BatchEntity, joinDate: Date, fees: List<InstallmentDto>) =
        InstallmentSetupContinuation(this, ArrayList(students), finishDate, batch, joinDate, fees)()

    fun syncRelations(batchData: BatchEntity) {
        dataRepository.saveBatch(batchData)
    }

}
