/*
 * Gathers one student's attendance records and exams for a date range, adds the name, father's
 * name, photo and institute details from the view model, and passes the bundle to
 * AttendanceSheetPrinter on the main thread. It expects to be called off the main thread, as
 * AttendanceSheetLauncher does, because it runs both queries and decodes the photo before
 * switching. Both queries filter by the view model's studentId.
 */
package app.studentprofile

import android.app.Activity
import androidx.compose.ui.graphics.asImageBitmap
import androidx.room.util.performSuspending
import app.entity.ExamEntity
import app.fees.installment.FeeRepositoryImpl
import app.dao.ReportQueries
import app.report.model.DocsStudentReportDataModel
import app.report.model.StudentReportCardAttendanceModel
import app.ui.common.decodeFileSafe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

internal class AttendanceSheetBuilder(
    private val viewModel: StudentProfileViewModel,
    private val fromDate: Date,
    private val toDate: Date,
    private val activity: Activity
) {

    suspend fun execute() {
        // The cast throws ClassCastException if studentRepository is any other StudentRepository
        // implementation; here the DAO supplies only its database handle.
        val dao = (viewModel.studentRepository as FeeRepositoryImpl).dao
        val studentId = viewModel.studentId
        // read-only queries, run outside a transaction
        val abcEntities = performSuspending(
            dao.database,
            true,
            false,
            ReportQueries(
                fromDate = fromDate,
                toDate = toDate,
                filterKey = studentId,
                queryKind = 3
            )
        ) as List<StudentReportCardAttendanceModel>
        // Same student and dates as the query above but with queryKind 4, and the result is cast
        // straight to a list of exams.
        val exams = performSuspending(
            dao.database,
            true,
            false,
            ReportQueries(
                fromDate = fromDate,
                toDate = toDate,
                filterKey = studentId,
                queryKind = 4
            )
        ) as List<ExamEntity>

        // Missing profile fields become empty strings, so the sheet can still be built before the
        // profile loads; the photo stays null whenever decodeFileSafe returns null.
        val studentName = viewModel.uiState.value.studentProfile?.name.orEmpty()
        val fatherName = viewModel.uiState.value.studentProfile?.father.orEmpty()
        val profileImage = decodeFileSafe(viewModel.uiState.value.studentProfile?.pic)?.asImageBitmap()
        val userProfile = viewModel.sharePrefHelper.buildUserProfile()
        val report = DocsStudentReportDataModel(
            studentName = studentName,
            fatherName = fatherName,
            studentImage = profileImage,
            startDate = fromDate,
            endDate = toDate,
            attendanceData = abcEntities,
            examsData = exams,
            instituteData = userProfile
        )

        // Printing uses the Activity, so it runs on Main, and execute suspends until the printer's
        // execute returns.
        withContext(Dispatchers.Main) {
            AttendanceSheetPrinter(
                activity = activity,
                report = report,
                viewModel = viewModel
            ).execute()
        }
    }
}
