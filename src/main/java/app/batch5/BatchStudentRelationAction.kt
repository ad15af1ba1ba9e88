/*
 * Runs one of three click actions chosen by type. Type 0 selects the shown relation. Type 1
 * deletes the pending fee. Any other value deletes the pending relation and leaves the screen.
 */
package app.batch5

import androidx.lifecycle.viewModelScope
import app.navigation2.AltScreenDefinitions
import app.pipeline.pagePair
import app.pipeline.SyncRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BatchStudentRelationAction(
    private val viewModel: BatchStudentRelationViewModel,
    private val uiState: BatchStudentRelationDisplayUiState,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                viewModel.onRelationSelected(uiState.batchStudentRelation)
            }

            1 -> {
                // A pending fee id is required here; the !! throws if none was set.
                val feeId = uiState.deleteFeeId!!
                val state = viewModel.state
                state.viewModelScope.launch(block = FeeDeleteRunner(feeId, state))
            }

            else -> {
                val relation = uiState.batchStudentRelationForDelete!!
                val state = viewModel.state
                val syncRepository = state.syncRepository as SyncRepository
                // The delete runs on its own IO scope, so it is not cancelled with the view model,
                // and navigation does not wait for it.
                CoroutineScope(Dispatchers.IO).launch { pagePair(syncRepository, relation) }

                state.navigator.navigate(AltScreenDefinitions.primary)
            }
        }
    }

}
