package app.batch2

import app.dao.FeeRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspends for as long as the count flow keeps emitting.
 */
suspend fun BatchShiftViewModel.observeBatchCountJob() {
    FeeRepository.observeBatchCount(batchDataRepository.dao).collect(
        object : FlowCollector<Int?> {
            override suspend fun emit(value: Int?) {
                if (value == null) return
            }
        }
    )
}
