/*
 * Holds one immutable snapshot of the batch-shift screen's state; the view model keeps it in a
 * state flow, and each collecting job replaces its own fields through copy.
 */
package app.batch2

import app.entity.BatchEntity
import app.entity.FeeCategoryEntity
import app.fees.dto.InstallmentDto
import app.student.StudentBatchItem
import java.util.Date

/**
 * Only the two dates, batches and students lack defaults.
 */
data class BatchShiftScreenUiState(
    val batch: BatchEntity? = null,
    val finishDate: Date,
    val joinDate: Date,
    val batches: List<BatchEntity>,
    val feeCategories: List<FeeCategoryEntity> = emptyList(),
    val feeItems: List<InstallmentDto> = emptyList(),
    val students: List<StudentBatchItem>,
    val selectedStudentIds: List<Int> = emptyList(),
    val newBatch: BatchEntity? = null,
    val newBatchError: String = "",
    val isAllSelected: Boolean = false,
    val selectedBatchIndex: Int = 0,
)
