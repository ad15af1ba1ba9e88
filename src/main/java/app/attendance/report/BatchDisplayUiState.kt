package app.attendance.report

import app.attendance.data.AttendanceData
import app.entity.BatchEntity
import summary.BatchFeeSummary
import summary.BatchStudentSummary

/**
 * batch may be null: ActivateBatchSuspend then skips the update, while DeleteBatchSuspend requires
 * it to be set.
 */
data class BatchDisplayScreenUiState(
    val batch: BatchEntity?,
    val attendanceChartMonth: String,
    val attendanceChartData: List<Any>,
    val showDeleteBatchConfirmDialog: Boolean,
    val batchDisplaySummeryModel: BatchStudentSummary,
    val batchDisplayCollectedFeeSummeryModel: BatchFeeSummary,
    val showBatchCloseDialog: Boolean,
    val dueFeeCardData: AttendanceData,
    val showBatchDeleteDialog: Boolean,
    val isLoading: Boolean
)
