package app.studentprofile

import androidx.lifecycle.viewModelScope
import entity.ExamResult
import kotlinx.coroutines.launch
import app.finance.model.SmsMessage
import util.formatDate
import java.util.Date

/**
 * The date picker always closes, including when there is no contact number and no SMS is sent.
 */
internal fun reminderDateSelectedCallback(callbacks: StudentProfileCallbacks): (Date) -> Unit = { date ->
    val viewModel = callbacks.viewModel
    val contactNumber = viewModel.uiState.value.student?.contactNumber
    if (contactNumber != null) {
        val smsHelper = viewModel.smsHelper
        val smsComposer = smsHelper.smsComposer
        val studentName = viewModel.uiState.value.student?.name ?: ""
        val receiptContext = smsComposer.receiptContext
        // Fill the placeholders of the reminder template
        val message = receiptContext.settings.reminderTemplate().message
            .replace("STUDENT_NAME", studentName)
            .replace("DATE", formatDate("dd/MM/yyyy", date))
        // Without a signed-in display name, INSTITUTE_NAME is replaced by an empty string.
        val instituteName = receiptContext.settings.googleUser.value?.displayName ?: ""
        val text = message.replace("INSTITUTE_NAME", instituteName)
        smsHelper.sendSms(SmsMessage(contactNumber, text, null), false)
    }
    callbacks.showDatePicker(false)
}

/**
 * The selection is cleared first in every case; a null result saves nothing.
 */
internal fun examResultCallback(callbacks: StudentProfileCallbacks): (ExamResult?) -> Unit = { examResult ->
    callbacks.selectExam(null)
    if (examResult != null) {
        val viewModel = callbacks.viewModel
        viewModel.viewModelScope.launch {
            ExamResultSaver(viewModel, examResult)(this)
        }
    }
}
