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

// ActionDispatcher's members moved out unchanged: the due-fee messages wait on TaggedHolder's
// template filling. Out of the build; each returns to the class once its classes build.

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

    public fun sendReminderSms(number: String, studentDueItem: StudentDueItem, z: Boolean) {
        val messageManager = (this.target as ZensaVikViewModel).messageManager
        messageManager.sendMessage(
            OutgoingMessage(number, messageManager.composer.buildDueMessage(studentDueItem), null),
            z
        )
    }
