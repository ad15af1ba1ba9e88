package app.zensavik

import app.finance.model.StudentDueItem
import app.navigation2.NavigateWithArgs
import app.navigation2.NavigationEvent
import app.zensavik.model.SortBy
import app.zensavik.model.StatusBy
import com.google.gson.Gson
import kotlinx.coroutines.flow.update

/** What the due-fee screen asks of FeeCollectViewModel. */
sealed interface DueFeeScreenEvent {
    data class SearchQueryChanged(val query: String) : DueFeeScreenEvent
    /** From the filter sheet; a null sort or status keeps the current one. */
    data class FilterApplied(val batchId: Int?, val sortBy: SortBy?, val statusBy: StatusBy?) : DueFeeScreenEvent
    data class ShowFilterDialog(val show: Boolean) : DueFeeScreenEvent
    data class ShowSummaryView(val show: Boolean) : DueFeeScreenEvent
    data class SelectDueItem(val item: StudentDueItem?) : DueFeeScreenEvent
    /** Opens the batch's students, the batch id as the screen's argument. */
    data class OpenBatch(val batchId: Int) : DueFeeScreenEvent
    data object NavigateBack : DueFeeScreenEvent
}

internal fun handleDueFeeScreenEvent(viewModel: FeeCollectViewModel, event: DueFeeScreenEvent) {
    when (event) {
        is DueFeeScreenEvent.SearchQueryChanged -> refilter(viewModel) { it.copy(searchQuery = event.query) }
        is DueFeeScreenEvent.FilterApplied -> refilter(viewModel) {
            it.copy(
                filterBatchId = event.batchId,
                sortBy = event.sortBy ?: it.sortBy,
                studentStatus = event.statusBy ?: it.studentStatus,
            )
        }
        is DueFeeScreenEvent.ShowFilterDialog -> viewModel.uiState.update { it.copy(showFilterDialog = event.show) }
        is DueFeeScreenEvent.ShowSummaryView -> viewModel.uiState.update { it.copy(isSummeryView = event.show) }
        is DueFeeScreenEvent.SelectDueItem -> viewModel.uiState.update { it.copy(dueFeeDetail = event.item) }
        is DueFeeScreenEvent.OpenBatch -> {
            viewModel.uiState.update { it.copy(dueFeeDetail = null) }
            viewModel.navigator.navigate(NavigateWithArgs("BatchStudentRelationDisplayScreen", Gson().toJson(event.batchId)))
        }
        DueFeeScreenEvent.NavigateBack -> viewModel.navigator.navigate(NavigationEvent.Back)
    }
}

/**
 * Applies the change (filter fields, or a newly loaded list), then filters the whole list again:
 * status and batch, then sort, then name search.
 */
internal fun refilter(viewModel: FeeCollectViewModel, change: (DueFeeScreenUiState) -> DueFeeScreenUiState) {
    viewModel.uiState.update { current ->
        val state = change(current)
        val filtered = viewModel.filterByName(
            viewModel.sortFees(
                viewModel.filterByStatus(state.zensaVik, state.filterBatchId, state.studentStatus),
                state.sortBy
            ),
            state.searchQuery
        )
        state.copy(filteredZensaVik = filtered, batchSummery = viewModel.groupFeeItems(filtered))
    }
}
