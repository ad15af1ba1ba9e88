package app.fees

import app.flow.MappedFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * distinctUntilChanged drops repeated mapped values, so the collector runs only when the value
 * changes.
 */
suspend fun CollectedFeesViewModel.observeState() {
    MappedFlow(uiState, 3)
        .distinctUntilChanged()
        .collect(FeeStateCollector(this, 1))
}
