package app.batch5

import app.entity.BatchEntity
import app.entity.BatchStudentRelationEntity
import app.entity.StudentEntity
import app.finance.model.FeeReceipt

/**
 * Screen snapshot; deleteFeeId and batchStudentRelationForDelete must be non-null before their
 * delete actions run, or those actions throw.
 */
data class BatchStudentRelationDisplayUiState
(
    val batch: BatchEntity?,
    val batchStudentRelation: BatchStudentRelationEntity?,
    val assignedFees: List<Any>,
    val collectedFees: List<FeeReceipt>,
    val student: StudentEntity?,
    val attendanceMonth: String,
    val attendances: List<Any>,
    val deleteFeeId: Int?,
    val batchStudentRelationForDelete: BatchStudentRelationEntity?,
    val showSetFinishDateDialog: Boolean,
    /** The receipts deleted on this screen, kept so that each can be restored. */
    val deletedFees: List<FeeReceipt> = emptyList(),
) {
    /** The month whose attendance shows ("MM-yyyy"), under the name the attendance header reads. */
    val selectedMonth: String get() = attendanceMonth
}
