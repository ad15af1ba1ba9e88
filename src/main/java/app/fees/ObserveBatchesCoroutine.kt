/*
 * Each distinct start and end date pair from uiState starts a new feeData flow, and flatMapLatest
 * cancels the flow for the previous range. Emissions go to FeeStateCollector.
 */
package app.fees

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

@OptIn(ExperimentalCoroutinesApi::class)
suspend fun CollectedFeesViewModel.observeFeeReceipts() {
    // Reloads the fee data whenever the selected date range changes
    uiState.map { Pair(it.startDate, it.endDate) }
        .distinctUntilChanged()
        .flatMapLatest { dateRange -> feeData(dateRange as Pair<*, *>) }
        .collect(FeeStateCollector(this, 2))
}
