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
    val batch: BatchEntity? = null,
    val attendanceChartMonth: String,
    val attendanceChartData: List<Any> = emptyList(),
    val showDeleteBatchConfirmDialog: Boolean = false,
    val batchDisplaySummeryModel: BatchStudentSummary,
    val batchDisplayCollectedFeeSummeryModel: BatchFeeSummary,
    val showBatchCloseDialog: Boolean = false,
    val dueFeeCardData: AttendanceData = AttendanceData(),
    val showBatchDeleteDialog: Boolean = false,
    val isLoading: Boolean = false
)

/** The batch info screen's state under the name its ViewModel gives it. */
typealias BatchDisplayUiState = BatchDisplayScreenUiState

/** The batch info screen's ViewModel under the name its actions give it. */
typealias BatchDisplayViewModel = AttendanceReportViewModel
