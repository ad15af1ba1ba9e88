/*
 * Backs the add-batch form. It holds the form state in a flow that AddBatchCallback updates, and
 * fills that state from the database when an id was passed in. On save it checks the name, hands a
 * BatchEntity to the repository and navigates back.
 */
package app.batch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.entity.BatchEntity
import app.entity.Status2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle
import androidx.room.util.performSuspending
import app.batch3.BatchRelationRepository
import app.common.ViewModelActions
import app.dao.SqlQueryRunner
import app.navigation2.NavigationEvent
import app.navigation2.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class AddBatchViewModel @Inject constructor(savedStateHandle: SavedStateHandle,
                                            val batchDataRepository: BatchRelationRepository,
                                            val navigator: NavigationViewModel) : ViewModel() {

    /**
     * Null when the "json" argument is absent or not an integer, and then the form creates a new
     * batch.
     */
    val batchId = savedStateHandle.get<String?>("json")?.toIntOrNull()

    /**
     * The form starts blank: icon 0, empty name and error, Active status, picker hidden.
     */
    val uiState0 = MutableStateFlow(AddBatchScreenUiState(0,
            "","", Status2.Active,false))

    val uiStateFlow = uiState0.asStateFlow()

    val actions = ViewModelActions(this)


    init {
        // If no row is found the defaults stay; a loaded batch replaces only icon, status and
        // name, leaving the error and dialog flags as they were.
        if (batchId != null) viewModelScope.launch {
            // Read-only query outside of a transaction
            (performSuspending(batchDataRepository.newDataDao.database, true, false,
                    SqlQueryRunner(batchId, 15)) as BatchEntity?)
                    ?.let { batch ->
                        uiState0.update {
                            it.copy(batchIcon = batch.batchImage, batchStatus =  batch.batchStatus,
                                    batchName = batch.batchName)
                        }
                    }
        }
    }

    /**
     * Saves the batch as the form shows it (a new one without an id) and goes back; an empty name
     * only shows its error.
     */
    fun save() {
        val state = uiState0.value
        if (state.batchName.isBlank()) {
            uiState0.update { it.copy(batchNameError = "Enter batch name") }
            return
        }
        // A null batchId is passed into the entity as is; the last two fields are always 0.0 and 0
        // here.
        batchDataRepository.syncRelations(BatchEntity(batchId, state.batchIcon, state.batchName, state.batchStatus, 0.0, 0))
        navigator.navigate(NavigationEvent.Back)
    }
}
