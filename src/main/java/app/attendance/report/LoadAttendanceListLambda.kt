/*
 * Reloads only the attendance chart data for the month currently in state. It takes the repository
 * flow's first emission and copies it into uiState, leaving the other fields unchanged.
 */
package app.attendance.report

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class LoadAttendanceListLambda(private val viewModel: AttendanceReportViewModel) {

    suspend fun run() {
        val month = viewModel.uiState.value.attendanceChartMonth

        val attendanceData = viewModel.batchDataRepository
            .getAttendanceByMonth(viewModel.batchId, month)
            .first()

        viewModel.uiState.update {
            it.copy(
                    attendanceChartData = attendanceData
            )
        }

    }
}
