package app.batch2

import app.entity.BatchEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Shares the batches field with fetchBatchesJob, so whichever flow emits last decides the list.
 */
suspend fun BatchShiftViewModel.observeBatchesJob() {
    batchDataRepository.dao.observeFeeCategories().collect(
        object : FlowCollector<List<BatchEntity>> {
            override suspend fun emit(value: List<BatchEntity>) {
                uiState.update {
                    it.copy(batches = value)
                }
            }
        }
    )
}
