package app.fees

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Starts the three loads of the collected-fee screen side by side; each runs until cancelled. */
class CollectedFeesLoadJob(private val viewModel: CollectedFeesViewModel) {
    suspend operator fun invoke() {
        coroutineScope {
            launch { viewModel.loadBatches() }
            launch { viewModel.observeState() }
            launch { viewModel.observeFeeReceipts() }
        }
    }
}
