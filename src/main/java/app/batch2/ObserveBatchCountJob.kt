package app.batch2

import app.entity.FeeCategoryEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Keeps the fee items' category choices equal to the stored fee categories; suspends for as long
 * as the flow keeps emitting.
 */
internal suspend fun BatchShiftViewModel.observeBatchCountJob() {
    batchDataRepository.newDataDao.observeFeeCategories().collect(
        object : FlowCollector<List<FeeCategoryEntity>?> {
            override suspend fun emit(value: List<FeeCategoryEntity>?) {
                if (value == null) return
                uiState.update { it.copy(feeCategories = value) }
            }
        }
    )
}
