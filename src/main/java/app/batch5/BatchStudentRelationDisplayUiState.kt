package app.batch5

import app.entity.BatchEntity
import app.entity.BatchStudentRelationEntity
import app.entity.StudentEntity

/**
 * Screen snapshot; deleteFeeId and batchStudentRelationForDelete must be non-null before their
 * delete actions run, or those actions throw.
 */
data class BatchStudentRelationDisplayUiState
(
    val batch: BatchEntity?,
    val batchStudentRelation: BatchStudentRelationEntity?,
    val assignedFees: List<BatchStudentRelationEntity>,
    val collectedFees: List<BatchStudentRelationEntity>,
    val student: StudentEntity?,
    val attendanceMonth: String,
    val attendances: List<Any>,
    val deleteFeeId: Int?,
    val batchStudentRelationForDelete: BatchStudentRelationEntity?,
    val showSetFinishDateDialog: Boolean,
)
