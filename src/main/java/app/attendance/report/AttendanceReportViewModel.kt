/*
 * Loads one batch's report data into a single state flow for the report screen. The batch id comes
 * from the saved-state arguments. On creation the model marks itself loading and starts one
 * coroutine. That coroutine reads the batch, today's student summary, the fee summary, the daily
 * due fees and the chart month's attendance, each from its flow's first emission. It then
 * publishes them together and clears the loading flag. ReportActions and the helper jobs receive
 * this instance and read or update the same uiState.
 */
package app.attendance.report

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attendance.export.AppContextHolder
import app.batch3.BatchRelationRepository
import app.backup.DateUtils
import app.backup.UserSession
import app.navigation2.NavigationViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Date
import summary.BatchFeeSummary
import summary.BatchStudentSummary

class AttendanceReportViewModel(
    savedStateHandle: SavedStateHandle,
    val batchDataRepository: BatchRelationRepository,
    val reportExporter: AppContextHolder,
    val sharePrefHelper: UserSession,
    val navigator: NavigationViewModel
) : ViewModel() {
    /**
     * The id arrives as a string under the "json" key. A missing value throws here, and a
     * non-numeric one makes toInt throw NumberFormatException.
     */
    val batchId: Int = savedStateHandle.get<String>("json")?.toInt()
        ?: throw IllegalArgumentException("Batch Id Required for batch display")

    /**
     * Starts with the current month as MM-yyyy and zeroed summaries, so the screen has values
     * before loading finishes.
     */
    val uiState = MutableStateFlow(
        BatchDisplayUiState(
            attendanceChartMonth = DateUtils.formatDate("MM-yyyy", Date()),
            batchDisplaySummeryModel = BatchStudentSummary(0, 0, 0),
            batchDisplayCollectedFeeSummeryModel = BatchFeeSummary(0.0, 0.0, 0.0)
        )
    )
    val uiStateFlow = uiState.asStateFlow()
    val reportActions = ReportActions(this)

    init {
        // Loading is set before the coroutine is launched, so the first state observers collect
        // already shows it.
        uiState.update { it.copy(isLoading = true) }
        loadAttendanceData()
    }

    fun loadAttendanceData() {
        viewModelScope.launch {

            val batch = batchDataRepository.batchDao
                .getBatchById(batchId)
                .first()

            // Formatting and then parsing with the day-only pattern drops the time of day, so the
            // student query gets midnight today.
            val todaysDate = DateUtils.parseDate(
                DateUtils.formatDate("dd/MM/yyyy", Date()), "dd/MM/yyyy"
            )

            val batchDisplaySummeryModel = batchDataRepository.batchDao
                .getStudentsByBatchId(todaysDate, batchId)
                .first()

            val batchDisPlayCollectedFeeSummeryModel = batchDataRepository.batchDao
                .getBatchDisplayCollectedFeeSummaryModel(batchId)
                .first()

            val dueFeeCardData = batchDataRepository
                .calculateDueFeePerDay(batchId)
                .first()

            // The month is read at this point, so any month already in state is used; each first()
            // before it suspends until that flow emits once.
            val month = uiState.value.attendanceChartMonth

                val attendanceListData = batchDataRepository
                    .getAttendanceByMonth(batchId,month)
                    .first()


            // All results replace the state in one update, so observers never see a partly loaded
            // report.
            uiState.update {
                it.copy(
                    batch = batch,
                    attendanceChartData = attendanceListData,
                    batchDisplaySummeryModel = batchDisplaySummeryModel,
                    batchDisplayCollectedFeeSummeryModel = batchDisPlayCollectedFeeSummeryModel,
                    dueFeeCardData = dueFeeCardData,
                    isLoading = false,
                )

            }
        }
    }
}
