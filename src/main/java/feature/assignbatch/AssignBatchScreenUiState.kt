/*
 * Holds the batch-assignment screen's state as one immutable value that the view-model actions
 * replace through copy.
 */
package feature.assignbatch

import app.entity.BatchStudentRelationEntity
import app.entity.FeeCategoryEntity
import app.entity.StudentEntity
import app.fees.dto.InstallmentDto
import app.finance.model.BatchListItem

/**
 * selectedBatchIndex counts batches from 1, with 0 meaning none chosen; joinDate holds dd/MM/yyyy
 * text.
 */
data class AssignBatchScreenUiState(
    val studentId: Int,
    val student: StudentEntity?,
    val batchStudentRelationId: Int?,
    val oldBatchStudentRelation: BatchStudentRelationEntity?,
    val batches: List<BatchListItem>,
    val selectedBatchIndex: Int,
    val batchSelectionError: String,
    val joinDate: String,
    val feeCategories: List<FeeCategoryEntity>,
    val feeItems: List<InstallmentDto>,
    val deleteFeeItemIndex: Int?,
    val deleteInstallmentIndex: Pair<Int, Int>?
)
