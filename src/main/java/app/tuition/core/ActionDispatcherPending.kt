package app.tuition.core

import kotlinx.coroutines.Dispatchers

import attendance.AttendanceViewModel

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.GoogleAuthProvider
import com.syst.tuitionapp2.R
import com.syst.tuitionapp2.ui.main.messageSender.model.MessageItem
import com.syst.tuitionapp2.ui.main.messageSender.model.MessageScreenData

import zensavik.ZensaVikViewModel

import app.entity.AttendanceStatus

import feecategory.FeeCategoryFormState
import feecategory.FeeCategoryViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import login.LoginViewModel

import loginstate.LoginError
import loginstate.LoginLoading

import app.backup.DateUtils
import messaging.MessageManager

import model.OutgoingMessage
import app.finance.model.StudentDueItem

import navigation.Navigate
import navigation.NavigateForward

import settings.SettingsViewModel

// ActionDispatcher's members moved out unchanged: they read classes that are not written or built
// yet (LoginViewModel, FeeCategoryViewModel, AttendanceViewModel, ZensaVikViewModel). Out of the
// build; each returns to the class once its classes build.

    public fun showError(msg: String) {
        val viewModel = this.target as LoginViewModel
        viewModel.loginState.value = LoginError(msg)
    }

    public fun handleGoogleSignIn(account: GoogleSignInAccount?) {
        val viewModel = this.target as LoginViewModel
        // Loading is set first, so the screen shows progress until one of the listeners replaces
        // it.
        viewModel.loginState.value = LoginLoading

        if (account != null) {
            val credential = GoogleAuthProvider.getCredential(account.idToken, null)
            val task = viewModel.auth.signInWithCredential(credential)
            task.addOnSuccessListener { result -> viewModel.onSignInSuccess(result) }
                .addOnFailureListener { error -> viewModel.onSignInFailure(error) }
        } else {
            viewModel.loginState.value = LoginError("Google login Failed. Try Again")
        }
    }

    public fun submitFeeCategory() {
        val viewModel = this.target as FeeCategoryViewModel
        val form = viewModel.uiState.value.form
        val state = viewModel.mutableState

        // Checks run in order and set one error at a time: the name first, then the amount. Text
        // such as "12a" also gets "Amount Required".
        if (form.name.isBlank()) {
            state.update { it.copy(form = it.form.copy(nameError = "Category Name Required")) }
        } else {
            val amountText = form.amount
            if (amountText.toDoubleOrNull() == null) {
                state.update { it.copy(form = it.form.copy(amountError = "Amount Required")) }
            } else {
                val amount = amountText.toDouble()
                val repository = viewModel.repository
                val name = form.name
                val defaultFeeType = form.defaultFeeType
                // The insert runs on its own scope and is not awaited. The form is reset and the
                // dialog closed straight away, using values captured before the reset.
                CoroutineScope(Dispatchers.IO).launch {
                    repository.insertFeeCategory(form.id, name, defaultFeeType, amount)
                }
                state.update { it.copy(form = FeeCategoryFormState(), isDialogVisible = false) }
            }
        }
    }

    public fun buildAttendanceMessages(toParent: Boolean) {
        val viewModel = this.target as AttendanceViewModel
        val messageManager = viewModel.messageManager
        val records = viewModel.uiState.value.records
        // Attendance turns a missing number into "". The due-fee list passes the number through
        // unchanged.
        val list = records.map { record ->
            var number = if (toParent) record.parentNumber else record.studentNumber
            val studentName = record.studentName
            if (number == null) {
                number = ""
            }
            val manager = viewModel.messageManager.composer.messageManager as MessageManager
            val template = manager.templates.getTemplate()
            // Placeholders are replaced in a fixed order: STUDENT_NAME, INSTITUTE_NAME, DATE,
            // STATUS, BATCH_NAME. The date is written as dd/MM/yyyy.
            val withName = template.message.replace("STUDENT_NAME", record.studentName)
            val templates = manager.templates
            // A missing Google user or display name gives an empty institute name.
            val instituteName = templates.googleUser.value?.displayName ?: ""
            val withDate = withName.replace("INSTITUTE_NAME", instituteName)
                .replace("DATE", DateUtils.formatDate("dd/MM/yyyy", record.date))
            val context = templates.context
            val status = when (record.status) {
                AttendanceStatus.Present -> context.getString(R.string.present)
                AttendanceStatus.Absent -> context.getString(R.string.absent)
                AttendanceStatus.Leave -> context.getString(R.string.leave)
                AttendanceStatus.Holiday -> context.getString(R.string.holiday)
                else -> "Unknown"
            }
            val message = withDate.replace("STATUS", status).replace("BATCH_NAME", record.batchName)
            MessageItem(studentName, record.studentId, number, message)
        }
        messageManager.setScreenData(MessageScreenData(toParent, list, "Attendance Messages"))
        viewModel.navigator.navigate(NavigateForward("MessageSenderScreen", null))
    }

    public fun buildDueFeeMessages(toParent: Boolean) {
        val viewModel = this.target as ZensaVikViewModel
        val messageManager = viewModel.messageManager
        val dueItems = viewModel.uiState.value.dueItems
        val list = dueItems.map { item ->
            val number = if (toParent) item.parentNumber else item.studentNumber
            val message = viewModel.messageManager.composer.buildDueMessage(item)
            MessageItem(item.studentName, item.studentId, number, message)
        }
        messageManager.setScreenData(MessageScreenData(toParent, list, "Due Fee Reminders"))
        viewModel.navigator.navigate(Navigate("MessageSenderScreen", null))
    }

    public fun setSelectedDueItem(item: StudentDueItem?) {
        val viewModel = this.target as ZensaVikViewModel
        viewModel.mutableState.update { it.copy(selectedItem = item) }
    }

    public fun sendReminderSms(number: String, studentDueItem: StudentDueItem, z: Boolean) {
        val messageManager = (this.target as ZensaVikViewModel).messageManager
        messageManager.sendMessage(
            OutgoingMessage(number, messageManager.composer.buildDueMessage(studentDueItem), null),
            z
        )
    }

    public fun setSendingInProgress(z: Boolean) {
        val viewModel = this.target as ZensaVikViewModel
        viewModel.mutableState.update { it.copy(isSending = z) }
    }
