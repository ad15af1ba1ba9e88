package app.zensavik

import app.finance.model.BatchListItem
import app.finance.model.StudentDueItem
import app.zensavik.model.SortBy
import app.zensavik.model.StatusBy

/**
 * filteredZensaVik feeds the list, count and total. zensaVik only decides whether the empty message
 * shows. A null filterBatchId means no batch filter.
 */
data class DueFeeScreenUiState(
    val isLoading: Boolean,
    val zensaVik: List<StudentDueItem>,
    val filteredZensaVik: List<StudentDueItem>,
    val searchQuery: String,
    val studentStatus: StatusBy,
    val sortBy: SortBy,
    val filterBatchId: Int?,
    val batchSummery: List<Any?>,
    val isSummeryView: Boolean,
    val showFilterDialog: Boolean,
    val batches: List<BatchListItem>,
    val dueFeeDetail: StudentDueItem?,
    val isGeneratingDoc: Boolean,
)
