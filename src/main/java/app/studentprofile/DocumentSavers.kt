package app.studentprofile

import android.app.Activity
import android.widget.Toast
import app.report.ReportKt
import app.report.RegistrationForm
import app.report.StudentReport
import app.report.model.DocIdCardDataModel
import app.report.model.DocRegistrationFormDataModel
import app.report.model.DocsStudentReportDataModel
import app.ui.screens2.IdCardRenderer
import kotlinx.coroutines.flow.update

// The profile's document savers: each writes its document on the main thread, says where it went
// and ends the profile's "generating" state.

/** Saves the student's ID card on the picked design in Download/<app name>/ID Cards. */
class IdCardSaver(private val activity: Activity, private val data: DocIdCardDataModel, private val viewModel: StudentProfileViewModel) {
    fun execute() {
        val file = IdCardRenderer(activity, data).run()
        finish(viewModel, if (file != null) "ID card saved at Download/ID Cards" else null)
    }
}

/** Saves the student's registration form in Download/<app name>/Registration Forms. */
class RegistrationFormSaver(
    private val activity: Activity,
    private val docRegistrationFormDataModel: DocRegistrationFormDataModel,
    private val viewModel: StudentProfileViewModel,
) {
    fun execute() {
        val name = "REG_" + System.currentTimeMillis() + ".png"
        val uri = ReportKt.saveComposableToGallery(activity, name, "Registration Forms") { RegistrationForm(docRegistrationFormDataModel) }
        finish(viewModel, if (uri != null) "Registration form saved at Download/Registration Forms" else null)
    }
}

/** Saves the student's report of the chosen dates in Download/<app name>/Student Reports. */
class AttendanceSheetPrinter(private val activity: Activity, private val report: DocsStudentReportDataModel, private val viewModel: StudentProfileViewModel) {
    fun execute() {
        val name = "REPORT_" + System.currentTimeMillis() + ".png"
        val uri = ReportKt.saveComposableToGallery(activity, name, "Student Reports") { StudentReport(report) }
        finish(viewModel, if (uri != null) "Student report saved at Download/Student Reports" else null)
    }
}

private fun finish(viewModel: StudentProfileViewModel, message: String?) {
    viewModel.mutableUiState.update { it.copy(isGeneratingDoc = false) }
    viewModel.sharePrefHelper.showToast(Toast.LENGTH_SHORT, message ?: "Something went wrong!!")
}
