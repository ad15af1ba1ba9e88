package app.fees

import app.flow.MappedFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest

/**
 * flatMapLatest cancels the previous range's query when a new range arrives, stopping its results.
 */
@OptIn(ExperimentalCoroutinesApi::class)
suspend fun CollectedFeesViewModel.observeFeeReceipts() {
    // Reloads the fee data whenever the selected date range changes
    MappedFlow(uiState, 4)
        .distinctUntilChanged()
        .flatMapLatest { dateRange -> feeData(dateRange as Pair<*, *>) }
        .collect(FeeStateCollector(this, 2))
}
