/*
 * Builds dialog callbacks: one texts a fee reminder built from the SMS template and the current UI
 * state, and the other submits an edited exam.
 */
package app.studentprofile

import androidx.lifecycle.viewModelScope
import app.entity.ExamEntity
import kotlinx.coroutines.launch
import app.finance.model.SmsMessage
import app.backup.DateUtils.formatDate
import java.util.Date

/**
 * Without a mobile number no SMS is sent, but the date picker is still closed.
 */
internal fun reminderDateSelectedCallback(callbacks: StudentProfileCallbacks): (Date) -> Unit = { date ->
    val viewModel = callbacks.viewModel
    val contactNumber = viewModel.uiState.value.studentProfile?.mobileT
    if (contactNumber != null) {
        val smsHelper = viewModel.smsHelper
        val studentName = viewModel.uiState.value.studentProfile?.name ?: ""
        // Only batches with dues count. For example, batch A with 500 due and batch B with 0 due
        // give BATCH_NAME "A" and an AMOUNT formatted from 500.
        val batches = viewModel.uiState.value.assignedBatches.filter { it.totalDue > 0 }
        // Fill the placeholders of the reminder template
        val message = smsHelper.userSession.loadSmsTemplate().dueFess
            .replace("STUDENT_NAME", studentName)
            .replace("BATCH_NAME", batches.joinToString { it.batchName })
            .replace("AMOUNT", app.ui.common.formatCurrency(batches.sumOf { it.totalDue }))
            .replace("DUE_DATE", formatDate("dd/MM/yyyy", date))
        // Without a signed-in user, INSTITUTE_NAME is replaced by an empty string.
        val instituteName = viewModel.sharePrefHelper.buildUserProfile().instituteName
        // The replacements run in sequence, so a student name containing a later placeholder word
        // would be replaced as well.
        val text = message.replace("INSTITUTE_NAME", instituteName)
        smsHelper.send(SmsMessage(contactNumber, text, null), false)
    }
    callbacks.showDatePicker(false)
}

/**
 * The selection is cleared first. A null result skips submission; otherwise ExamEditSubmitter runs
 * in viewModelScope.
 */
internal fun examResultCallback(callbacks: StudentProfileCallbacks): (ExamEntity?) -> Unit = { examResult ->
    callbacks.selectExam(null)
    if (examResult != null) {
        val viewModel = callbacks.viewModel
        viewModel.viewModelScope.launch {
            ExamEditSubmitter(viewModel, examResult).execute()
        }
    }
}
