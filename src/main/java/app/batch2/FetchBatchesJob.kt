package app.batch2

import Aa.z_2
import app.dao.ConnectionQuery
import app.entity.BatchEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

suspend fun BatchShiftViewModel.fetchBatchesJob() {
    val dao = batchDataRepository.dao
    // Flow that re-runs the query whenever the "Batch" table changes
    z_2.r(
        dao.db,
        false,
        arrayOf("Batch"),
        ConnectionQuery(batchId, 22)
    ).collect(
        object : FlowCollector<List<BatchEntity>?> {
            override suspend fun emit(value: List<BatchEntity>?) {
                // A null emission keeps the previous batch list rather than clearing it. Both this
                // job and observeBatchesJob overwrite batches.
                if (value != null) {
                    uiState.update {
                        it.copy(batches = value)
                    }
                }
            }
        }
    )
}
