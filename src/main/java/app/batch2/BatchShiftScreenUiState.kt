package app.batch2

import app.entity.BatchEntity
import app.finance.model.BatchListItem
import java.util.Date

/**
 * finishDate, joinDate, batches and students have no defaults, so every construction must supply
 * them.
 */
data class BatchShiftScreenUiState(
    val batch: BatchEntity? = null,
    val finishDate: Date,
    val joinDate: Date,
    val batches: List<BatchEntity>,
    val feeCategories: List<Any> = emptyList(),
    val feeItems: List<Any> = emptyList(),
    val students: List<Any>,
    val selectedStudentIds: List<Any> = emptyList(),
    val newBatch: BatchListItem? = null,
    val newBatchError: String = "",
    val isAllSelected: Boolean = false,
    val selectedBatchIndex: Int = 0,
)
