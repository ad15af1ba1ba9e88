package app.batch2

import androidx.room.coroutines.createFlow
import app.dao.ConnectionQuery
import app.entity.BatchEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal suspend fun BatchShiftViewModel.fetchBatchesJob() {
    val dao = batchDataRepository.newDataDao
    // Flow that re-runs the query whenever the "Batch" table changes
    createFlow(
        dao.database,
        false,
        arrayOf("Batch"),
        ConnectionQuery(batchId, 22)
    ).collect(
        object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A null emission (no batch with this id) keeps the batch shown before.
                if (value != null) {
                    uiState.update {
                        it.copy(batch = value as BatchEntity)
                    }
                }
            }
        }
    )
}
