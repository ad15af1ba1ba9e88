package app.studentprofile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.backup.DateUtils
import app.entity.ExamEntity
import app.entity.Status2
import app.entity.StudentEntity
import app.fees.installment.AssignBatchArgs
import app.fees.installment.FeeRepositoryImpl
import app.finance.model.SmsMessage
import app.navigation2.NavigateWithArgs
import app.navigation2.NavigationEvent
import app.pipeline.SyncRepository
import app.pipeline.fullSweep
import com.google.gson.Gson
import java.util.Date
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The profile screen's actions under the names its dialogs and its basic-info card call them by. */
typealias StudentProfileCallbacks = ProfileActions

typealias BasicInfoInterActor = ProfileActions

/** The student profile screen's actions, on its ViewModel. */
class ProfileActions(val viewModel: StudentProfileViewModel) {
    fun backPress() {
        viewModel.navigator.navigate(NavigationEvent.Back)
    }

    /** Opens or closes the date dialog of the student report. */
    fun showDatePicker(show: Boolean) {
        viewModel.mutableUiState.update { it.copy(studentReportDateSelectionDialog = show) }
    }

    /** Opens or closes the ID-card design dialog. */
    fun showBatchPicker(show: Boolean) {
        viewModel.mutableUiState.update { it.copy(idCardSelectionDialog = show) }
    }

    /** The exam whose result is being edited, or null when none is. */
    fun selectExam(exam: ExamEntity?) {
        viewModel.mutableUiState.update { it.copy(editExam = exam) }
    }

    /** Opens the exam result of the exams tab for editing. */
    fun selectExam(exam: StudentProfileExamModel) {
        selectExam(ExamEntity(exam.examId, exam.examContainerId, exam.batchId, viewModel.studentId, exam.examMarks, exam.isPresent, exam.remarks))
    }

    /** The edit dialog's result: the edited exam is saved, a dismissal (null) saves nothing. */
    fun onExamSelected(exam: ExamEntity?) = examResultCallback(this)(exam)

    fun editStudent() {
        viewModel.navigator.navigate(NavigateWithArgs("AddStudentScreen", viewModel.studentId.toString()))
    }

    fun assignBatch() {
        viewModel.navigator.navigate(NavigateWithArgs("AssignBatchScreen", Gson().toJson(AssignBatchArgs(viewModel.studentId, null))))
    }

    /** Closes the student (ending the running batches) or makes a closed one active again. */
    fun setStatus(status: Status2) {
        viewModel.viewModelScope.launch { ProfileSaver(viewModel, status).execute() }
    }

    fun showDeleteDialog() {
        viewModel.mutableUiState.update { it.copy(showDeleteStudentConfirmDialog = true) }
    }

    fun onCancelDelete() {
        viewModel.mutableUiState.update { it.copy(showDeleteStudentConfirmDialog = false) }
    }

    /** Deletes the student with every record kept of them, then leaves the profile. */
    fun onDelete() {
        val student = viewModel.uiState.value.studentProfile ?: return
        viewModel.mutableUiState.update { it.copy(showDeleteStudentConfirmDialog = false, isDeletingStudent = true) }
        viewModel.viewModelScope.launch {
            fullSweep((viewModel.studentRepository as FeeRepositoryImpl).dataRepository as SyncRepository, student)
            backPress()
        }
    }

    fun showRegistrationDialog() {
        viewModel.mutableUiState.update { it.copy(showRegistrationMessageDialog = true) }
    }

    fun onDismissRegistration() {
        viewModel.mutableUiState.update { it.copy(showRegistrationMessageDialog = false) }
    }

    /**
     * Sends the registration template, filled with the student, the running batch, the date typed
     * in the dialog and the institute, to the student's WhatsApp number or by SMS to the text number.
     */
    fun onRegisterDone(activity: Activity?, date: String, whatsApp: Boolean) {
        onDismissRegistration()
        val state = viewModel.uiState.value
        val student = state.studentProfile ?: return
        val number = (if (whatsApp) student.mobileW else student.mobileT)
        if (activity == null || number.isNullOrEmpty()) return
        val batch = state.assignedBatches.firstOrNull { it.endDate == null }?.batchName.orEmpty()
        val message = viewModel.smsHelper.userSession.loadSmsTemplate().registration
            .replace("STUDENT_NAME", student.name)
            .replace("BATCH_NAME", batch)
            .replace("DATE", date)
            .replace("INSTITUTE_NAME", viewModel.sharePrefHelper.buildUserProfile().instituteName)
        viewModel.smsHelper.send(SmsMessage(number, message, null), whatsApp)
    }

    fun onDismissReport() = showDatePicker(false)

    /** Writes the student's report of attendance and exams between the two dd/MM/yyyy dates. */
    fun onReportDateSelected(activity: Activity?, from: String, to: String) {
        showDatePicker(false)
        if (activity == null) return
        viewModel.mutableUiState.update { it.copy(isGeneratingDoc = true) }
        viewModel.viewModelScope.launch {
            AttendanceSheetLauncher(viewModel, DateUtils.parseDate(from, "dd/MM/yyyy"), DateUtils.parseDate(to, "dd/MM/yyyy"), activity).execute()
        }
    }

    /** The design dialog's result: the student's ID card on that design; null picks none. */
    fun onIdCardSelected(activity: Activity?, design: Int?) = batchSelectedCallback(this, activity)(design)

    /** Writes the student's registration form. */
    fun registrationForm(activity: Activity?) = reportDateSelectedCallback(this, activity)(Date())

    /** Sends the due-fee reminder template with the due date picked, by SMS. */
    fun feeReminder(date: Date) = reminderDateSelectedCallback(this)(date)

    fun onWhatsApp(student: StudentEntity) {
        viewModel.smsHelper.send(SmsMessage(student.mobileW.orEmpty(), "", null), true)
    }

    fun onSms(student: StudentEntity) {
        viewModel.smsHelper.send(SmsMessage(student.mobileT.orEmpty(), "", null), false)
    }

    fun onCall(student: StudentEntity) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + student.mobileT.orEmpty())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        viewModel.sharePrefHelper.context.startActivity(intent)
    }
}
