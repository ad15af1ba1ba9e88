/*
 * Keeps the due-fees screen state and the list helpers that shape it. On creation the state is
 * seeded with a batch id parsed from the saved "json" argument. Two collectors then start in
 * viewModelScope: one copies batch lists into the state, and the other passes each new due list to
 * refilter with loading turned off. UI events go through onEvent to handleDueFeeScreenEvent. The
 * filter, search, sort and group helpers take lists and return lists without touching state.
 */
package app.zensavik

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attendance.export.AppContextHolder
import app.backup.ReceiptContext
import app.backup.UserSession
import app.zensavik.model.BatchDueFee
import app.zensavik.model.SortBy
import app.zensavik.model.StatusBy
import app.dao.FeeRepository
import app.entity.Status2
import app.finance.model.FeeData
import app.finance.model.StudentDueItem
import app.navigation2.NavigationViewModel
import data.sync.DataSyncDependencies
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FeeCollectViewModel(
    savedStateHandle: SavedStateHandle,
    private val dueFeeRepository: DataSyncDependencies,
    val exporter: AppContextHolder,
    val sharePrefHelper: UserSession,
    val smsHelper: ReceiptContext,
    val navigator: NavigationViewModel,
) : ViewModel() {

    /**
     * Public and mutable because shareDueFeeReminder updates it directly; the screen reads the
     * read-only view below.
     */
    val uiState: MutableStateFlow<DueFeeScreenUiState> = MutableStateFlow(
        DueFeeScreenUiState(
            true, emptyList(),
            emptyList(), "",
            StatusBy.Active, SortBy.Name,
            // batch id handed over in the "json" argument
            savedStateHandle.get<String>("json")?.toIntOrNull(),
            emptyList(), false,
            false, emptyList(),
            null, false
        )
    )
    val state: StateFlow<DueFeeScreenUiState> = uiState.asStateFlow()

    val onEvent: (DueFeeScreenEvent) -> Unit = { event -> handleDueFeeScreenEvent(this, event) }

    init {
        viewModelScope.launch {
            // The batches the filter sheet offers.
            FeeRepository.observeBatchFlow(dueFeeRepository.newDataDao).collect { batches ->
                uiState.update { it.copy(batches = batches) }
            }
        }
        viewModelScope.launch {
            // Each emission replaces the stored due list and clears isLoading through refilter.
            dueFeeRepository.getZensaVik().collect { zensaVik ->
                refilter(this@FeeCollectViewModel) { it.copy(isLoading = false, zensaVik = zensaVik) }
            }
        }
    }


    // Keeps students that owe fees in the selected batch (if any) and match the status filter
    internal fun filterByStatus(
        zensaVikList: List<StudentDueItem>,
        selectedBatchId: Int?,
        selectedStatus: StatusBy
    ) =
        zensaVikList.filterTo(ArrayList()) {
            (selectedBatchId == null || it.dueFeeItemDataList.any {
                // With a batch selected, a student stays only if one of their fee items in that
                // batch has a positive due amount; a null batch id keeps everyone.
                it.batchId == selectedBatchId && it.dueFeeAmount > 0
            }) and
                when (selectedStatus) {
                    StatusBy.Active -> true
                    StatusBy.Close -> it.status == Status2.Close
                    StatusBy.Pause -> it.status == Status2.Active
                }
        }


    internal fun filterByName(
        zensaVikList: List<StudentDueItem>,
        searchState: String
    ): List<StudentDueItem> = if (searchState.length > 0) zensaVikList.filter {
        // Case-insensitive substring match; an empty search returns the input list itself.
        it.name.contains(searchState, true)
    } else zensaVikList


    internal fun sortFees(zensaVikList: ArrayList<StudentDueItem>, selectedOption: SortBy) =
        when (selectedOption) {
            SortBy.Name -> zensaVikList.sortedBy { it.name }
            // Negating the integer part puts the largest dues first. Because toInt truncates,
            // 250.9 and 250.1 tie, and since sortedBy is stable they keep their earlier order.
            SortBy.Fees -> zensaVikList.sortedBy { -it.totalDueAmount.toInt() }
            // Students with more due fee items come first.
            SortBy.Students -> zensaVikList.sortedBy { -it.dueFeeItemDataList.size }
        }


    // One entry per batch with the summed due amount of all its fee items
    internal fun groupFeeItems(filteredZensaVik: List<StudentDueItem>): List<BatchDueFee> {
        val allFeeItems = arrayListOf<FeeData>()
        filteredZensaVik.forEach { allFeeItems.addAll(it.dueFeeItemDataList) }
        // groupBy keeps batches in first-seen order. For example, items of batch 3 owing 100 and
        // 50 give one entry of 150, with its image and name taken from the first item.
        return allFeeItems.groupBy { it.batchId }.map {
            BatchDueFee(
                it.value.sumOf { it.dueFeeAmount },
                it.value.first().batchImage,
                it.value.first().batchName
            )
        }
    }
}
