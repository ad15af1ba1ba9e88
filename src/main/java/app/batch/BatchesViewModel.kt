/*
 * Holds the batch list in a StateFlow filled by collecting FeeRepository.observeBatchFlow over the
 * repository's newDataDao in viewModelScope, from init until the ViewModel is cleared. The
 * navigation methods pass route names to the shared NavigationViewModel.
 */
package app.batch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.batch3.BatchRelationRepository
import app.dao.FeeRepository
import app.finance.model.BatchListItem
import app.navigation2.NavigateTo
import app.navigation2.NavigateWithArgs
import app.navigation2.NavigationEvent
import app.navigation2.NavigationViewModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The batch list: every batch with its student counts, kept equal to the stored batches. */
class BatchesViewModel(val batchDataRepository: BatchRelationRepository, val navigator: NavigationViewModel) : ViewModel() {
    /**
     * Starts empty, so the screen shows its empty state until the first emission.
     */
    private val batches = MutableStateFlow<List<BatchListItem>>(emptyList())
    val uiState = batches.asStateFlow()

    init {
        viewModelScope.launch {
            FeeRepository.observeBatchFlow(batchDataRepository.newDataDao).collect { batches.value = it }
        }
    }

    fun backPress() = navigator.navigate(NavigationEvent.Back)

    fun addBatch() = navigator.navigate(NavigateTo("AddBatchScreen"))

    /**
     * The batch id is sent as its Gson JSON, so id 12 becomes the argument "12".
     */
    fun openBatch(batch: BatchListItem) = navigator.navigate(NavigateWithArgs("BatchInfoScreen", Gson().toJson(batch.batchId)))
}
