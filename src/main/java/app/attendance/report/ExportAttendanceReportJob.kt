/*
 * Exports the chart month's attendance to a .xls file named with the current millisecond
 * timestamp. Every emission of the export flow goes to a StateEventCollector built on the view
 * model.
 */
package app.attendance.report

import app.attendance.export.exportAttendanceReport
import exam.StateEventCollector

class ExportAttendanceReportJob(private val viewModel: AttendanceReportViewModel) {

    suspend fun run() {
        val month = viewModel.uiState.value.attendanceChartMonth

        val attendanceData = viewModel.batchDataRepository.batchDao
            .getStudentAttendanceByMonth(month, viewModel.batchId)

        val fileName = "AttendanceReport_${System.currentTimeMillis()}.xls"
        // The month is read again here; it matches the queried month unless the state changes
        // between the two reads.
        val monthForExport = viewModel.uiState.value.attendanceChartMonth

        viewModel.reportExporter.exportAttendanceReport(
            fileName = fileName,
            month = monthForExport,
            list = attendanceData
        ).collect(
            StateEventCollector(viewModel)
        )
    }
}
