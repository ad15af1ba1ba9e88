package app.batch2

import androidx.room.coroutines.createFlow
import app.dao.DaoQueryCallable
import app.entity.BatchEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Keeps the batches field, the new-batch dropdown's choices, equal to the stored batches.
 */
internal suspend fun BatchShiftViewModel.observeBatchesJob() {
    // Every batch, again whenever the Batch table changes
    createFlow(batchDataRepository.newDataDao.database, false, arrayOf("Batch"), DaoQueryCallable(20)).collect(
        object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                uiState.update {
                    it.copy(batches = value as List<BatchEntity>)
                }
            }
        }
    )
}
