/*
 * Hands each distinct pair of all receipts and the batch filter to FeeStateCollector.
 */
package app.fees

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun CollectedFeesViewModel.observeState() {
    uiState.map { Pair(it.allFeeReceipts, it.filterBatchId) }
        .distinctUntilChanged()
        .collect(FeeStateCollector(this, 1))
}
