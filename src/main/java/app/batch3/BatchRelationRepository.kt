package app.batch3

import app.backup.UserSession
import app.dao.FeeRepository
import app.pipeline.DataRepository
import app.entity.BatchEntity
import kotlinx.coroutines.flow.Flow
import java.util.Date

class BatchRelationRepository(
    val newDataDao: FeeRepository,
    val dataRepository: DataRepository,
    val sharePrefHelper: UserSession
) {


    /**
     * Runs two separate DAO updates on the same batchId in order: updateByBatchId first, then
     * updateBatchEndDate with endDate.
     */
    suspend fun updateStudentRelations(batchId: Int, endDate: Date) {
        newDataDao.updateByBatchId(batchId)
        newDataDao.updateBatchEndDate(endDate, batchId)
    }


    fun getAttendanceByMonth(batchId: Int, month: String): Flow<Any> {
        return newDataDao.getAttendanceByMonth(batchId, month)
    }

    fun syncRelations(batchData: BatchEntity) {
        dataRepository.saveBatch(batchData)
    }

}
