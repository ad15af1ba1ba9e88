package app.batch2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspends for as long as the count flow keeps emitting.
 */
internal suspend fun BatchShiftViewModel.observeBatchCountJob() {
    batchDataRepository.newDataDao.observeBatchCount().collect(
        object : FlowCollector<Int?> {
            override suspend fun emit(value: Int?) {
                if (value == null) return
            }
        }
    )
}
