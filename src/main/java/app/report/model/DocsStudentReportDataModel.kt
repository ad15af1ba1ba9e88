/*
 * Carries a student report for a date range: untyped attendance and exam lists, an optional image
 * and institute details.
 */
package app.report.model

import androidx.compose.ui.graphics.ImageBitmap
import java.util.Date

data class DocsStudentReportDataModel(
    val studentName: String,
    val fatherName: String,
    val studentImage: ImageBitmap?,
    val startDate: Date,
    val endDate: Date,
    val attendanceData: List<Any>,
    val examsData: List<Any>,
    val instituteData: DocInstituteDataModel,
)
