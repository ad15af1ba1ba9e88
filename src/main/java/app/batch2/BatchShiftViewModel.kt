/*
 * Reads the batch id from navigation arguments and seeds the screen state with today's dates. It
 * then starts four collecting jobs in viewModelScope, each keeping its own fields of that state
 * current until the view model is cleared.
 */
package app.batch2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.DateUtils
import app.backup.UserSession
import app.batch3.BatchRelationRepository
import app.navigation2.NavigationViewModel
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BatchShiftViewModel(
    savedStateHandle: SavedStateHandle,
    val batchDataRepository: BatchRelationRepository,
    val sharePrefHelper: UserSession,
    val navigator: NavigationViewModel,
) : ViewModel() {
    /**
     * The id arrives as a string under "json"; a missing key throws IllegalArgumentException and a
     * non-numeric one throws NumberFormatException.
     */
    val batchId: Int = savedStateHandle.get<String?>("json")?.toInt()
        ?: throw IllegalArgumentException("BatchId Required for batch shift process")

    /**
     * Formatting and reparsing with a day-only pattern drops the time of day, and the join date is
     * set to the following day.
     */
    val uiState = MutableStateFlow(
        BatchShiftScreenUiState(
            finishDate = DateUtils.parseDate(DateUtils.formatDate("dd/MM/yyyy", Date()), "dd/MM/yyyy"),
            joinDate = DateUtils.run { parseDate(formatDate("dd/MM/yyyy", Date()), "dd/MM/yyyy").addDays(1) },
            batches = emptyList(),
            students = emptyList()
        )
    )
    val uiStateHolder = uiState.asStateFlow()
    val batchActions = BatchViewModel(this)

    /** The state under the names the screen's sections read and write it by. */
    val state get() = uiStateHolder
    val mutableUiState get() = uiState
    val repository get() = batchDataRepository

    init {
        // Each job needs its own launch because its collect suspends for as long as its flow
        // emits, which would block the jobs after it.
        viewModelScope.launch {
            launch { observeBatchesJob() }
            launch { fetchBatchesJob() }
            launch { fetchStudentsJob() }
            launch { observeBatchCountJob() }
        }
    }
}
