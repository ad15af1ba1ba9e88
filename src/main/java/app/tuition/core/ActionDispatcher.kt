/*
 * Each public method casts the stored target to one particular view model and then acts on it: it
 * toggles dialog flags in a settings UI state, saves a WhatsApp package preference, checks and
 * saves a fee category form, builds due-fee or attendance message lists for the message sender
 * screen, or runs Google sign-in through Firebase. The caller must pair each method with an
 * instance whose target has that view model's type, or the cast throws. Every UI change goes
 * through a StateFlow update or assignment, so observers see one new state per call.
 */
package app.tuition.core

import app.attendance.sms.AttendanceSmsViewModel
import app.backup.DateUtils
import app.entity.AttendanceStatus
import app.navigation2.NavigateTo
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.GoogleAuthProvider
import com.syst.tuitionapp2.R
import com.syst.tuitionapp2.ui.main.messageSender.model.MessageItem
import com.syst.tuitionapp2.ui.main.messageSender.model.MessageScreenData
import app.feecategory.FeeCategorySettingsViewModel
import app.feecategory.UpsertFeeCategoryDialogUiState
import app.finance.model.SmsMessage
import app.finance.model.StudentDueItem
import app.tuition.reports.TaggedHolder
import app.zensavik.FeeCollectViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import settings.SettingViewModel
import signin.SignInError
import signin.SignInLoading
import signin.SignInViewModel

public class ActionDispatcher {

    // Selects which of the merged behaviours this instance performs.
    val kind: Int
    /**
     * The object that every method casts before it does anything. The first constructor leaves it
     * null, so it must be assigned before any method runs.
     */
    var target: Any? = null

    public constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    /**
     * Binds the view model that the methods below act on.
     */
    public constructor(obj: Any?, kind: Int) {
        this.kind = kind
        this.target = obj
    }

    /**
     * Shows or hides the contact-us dialog in the settings state.
     */
    public fun setFlagOne(z: Boolean) {
        val value = this.target as SettingViewModel
        value.uiState.update { it.copy(showContactUsDialog = z) }
    }

    /**
     * Saves the package first, then reads it back to work out isPersonalWhatsApp. Only
     * "com.whatsapp" gives true, and any other stored package gives false.
     */
    public fun setWhatsAppPackage(packageName: String) {
        val value = this.target as SettingViewModel
        value.sharePrefHelper.setPreference("WhatsAppPackage", packageName)
        value.uiState.update {
            it.copy(
                isPersonalWhatsApp = value.sharePrefHelper.getPreference("WhatsAppPackage", "com.whatsapp") == "com.whatsapp"
            )
        }
    }

    public fun setFlagTwo(z: Boolean) {
        val value = this.target as SettingViewModel
        value.uiState.update { it.copy(showBackUpDialog = z) }
    }

    /**
     * Despite the name, this only toggles the language dialog flag.
     */
    public fun setOnlineFlag(z: Boolean) {
        val value = this.target as SettingViewModel
        value.uiState.update { it.copy(showLanguageDialog = z) }
    }

    public fun navigateTo(route: String) {
        (this.target as SettingViewModel).navigator.navigate(NavigateTo(route, null))
    }

    /**
     * The checks run in order and stop at the first failure. A blank name sets only the name
     * error. A name with "abc" as the amount sets only the amount error. "Maths" with "1500" saves
     * 1500.0 and closes the dialog. Earlier error messages are not cleared here.
     */
    public fun submitFeeCategory() {
        val viewModel = this.target as FeeCategorySettingsViewModel
        val form = viewModel.uiState.value.upsertFeeCategoryDialogUiState
        val state = viewModel._uiState

        // isBlank treats whitespace-only names such as "   " as missing.
        if (form.feeCategoryName.isBlank()) {
            state.update { it.copy(upsertFeeCategoryDialogUiState = it.upsertFeeCategoryDialogUiState.copy(feeCategoryNameError = "Category Name Required")) }
        } else {
            val amountText = form.defaultAmount
            if (amountText.toDoubleOrNull() == null) {
                state.update { it.copy(upsertFeeCategoryDialogUiState = it.upsertFeeCategoryDialogUiState.copy(defaultAmountError = "Amount Required")) }
            } else {
                val amount = amountText.toDouble()
                val repository = viewModel.settingsRepository
                val name = form.feeCategoryName
                val defaultFeeType = form.defaultFeeType
                // The insert is launched and not awaited, so the form is reset and the dialog
                // closed before the write finishes. An insert failure never reaches the UI state.
                CoroutineScope(Dispatchers.IO).launch {
                    repository.insertFeeCategory(form.feeCategoryId, name, defaultFeeType, amount)
                }
                // A fresh UpsertFeeCategoryDialogUiState wipes the entered values and errors for
                // the next time the dialog opens.
                state.update { it.copy(upsertFeeCategoryDialogUiState = UpsertFeeCategoryDialogUiState(), showUpsertFeeCategoryDialog = false) }
            }
        }
    }

    /**
     * Builds one MessageItem for each filtered due item, in list order. It hands the batch to
     * smsHelper, then navigates to the sender screen. toParent picks mobileW, otherwise mobileT.
     */
    public fun buildDueFeeMessages(toParent: Boolean) {
        val viewModel = this.target as FeeCollectViewModel
        val messageManager = viewModel.smsHelper
        val dueItems = viewModel.uiState.value.filteredZensaVik
        val list = dueItems.map { item ->
            val number = if (toParent) item.mobileW else item.mobileT
            val message = TaggedHolder(viewModel.smsHelper, 0).fillStudentTemplate(item)
            MessageItem(item.name, item.pic, number, message)
        }
        messageManager.send(MessageScreenData(toParent, list, "Due Fee Reminders"))
        viewModel.navigator.navigate(NavigateTo("MessageSenderScreen", null))
    }

    /**
     * Sends one templated reminder straight to the given number. z is passed to send unchanged.
     */
    public fun sendReminderSms(number: String, studentDueItem: StudentDueItem, z: Boolean) {
        val messageManager = (this.target as FeeCollectViewModel).smsHelper
        messageManager.send(
            SmsMessage(number, TaggedHolder(messageManager, 0).fillStudentTemplate(studentDueItem), null),
            z
        )
    }

    /**
     * Passing null clears the detail that is shown.
     */
    public fun setSelectedDueItem(item: StudentDueItem?) {
        val viewModel = this.target as FeeCollectViewModel
        viewModel.uiState.update { it.copy(dueFeeDetail = item) }
    }

    public fun setSendingInProgress(z: Boolean) {
        val viewModel = this.target as FeeCollectViewModel
        viewModel.uiState.update { it.copy(isGeneratingDoc = z) }
    }

    public fun showError(msg: String) {
        val viewModel = this.target as SignInViewModel
        viewModel.uiStateFlow.value = SignInError(msg)
    }

    /**
     * Loading is set at once. Success or failure comes later from the Firebase task listeners,
     * which hand off to the view model.
     */
    public fun handleGoogleSignIn(account: GoogleSignInAccount?) {
        val viewModel = this.target as SignInViewModel
        viewModel.uiStateFlow.value = SignInLoading

        if (account != null) {
            val credential = GoogleAuthProvider.getCredential(account.idToken, null)
            val task = viewModel.firebaseAuth.signInWithCredential(credential)
            task.addOnSuccessListener { result -> viewModel.onSignInSuccess(result) }
                .addOnFailureListener { error -> viewModel.onSignInFailure(error) }
        } else {
            viewModel.uiStateFlow.value = SignInError("Google login Failed. Try Again")
        }
    }

    /**
     * For each record this fills the attendance template by plain text replacement in a fixed
     * order: STUDENT_NAME, INSTITUTE_NAME, DATE, STATUS, BATCH_NAME. The batch is sent under the
     * title "Attendance Messages", followed by navigation.
     */
    public fun buildAttendanceMessages(toParent: Boolean) {
        val viewModel = this.target as AttendanceSmsViewModel
        val messageManager = viewModel.smsHelper
        val records = viewModel.uiState.value.records
        val list = records.map { record ->
            var number = if (toParent) record.parentNumber else record.studentNumber
            val studentName = record.studentName
            // A record with no number still yields a message, with an empty recipient.
            if (number == null) {
                number = ""
            }
            val manager = viewModel.smsHelper
            // The template is reloaded for every record instead of once per batch.
            val template = manager.userSession.loadSmsTemplate()
            val withName = template.attendance.replace("STUDENT_NAME", record.studentName)
            val templates = manager.userSession
            // A missing user gives an empty institute name.
            val instituteName = templates.userStore.value?.instituteName ?: ""
            val withDate = withName.replace("INSTITUTE_NAME", instituteName)
                .replace("DATE", DateUtils.formatDate("dd/MM/yyyy", record.date))
            val context = templates.context
            // Statuses come from localized string resources. Any other status value becomes the
            // literal "Unknown".
            val status = when (record.status) {
                AttendanceStatus.Present -> context.getString(R.string.present)
                AttendanceStatus.Absent -> context.getString(R.string.absent)
                AttendanceStatus.Leave -> context.getString(R.string.leave)
                AttendanceStatus.Holiday -> context.getString(R.string.holiday)
                else -> "Unknown"
            }
            val message = withDate.replace("STATUS", status).replace("BATCH_NAME", record.batchName)
            MessageItem(studentName, record.pic, number, message)
        }
        messageManager.send(MessageScreenData(toParent, list, "Attendance Messages"))
        viewModel.navigator.navigate(NavigateTo("MessageSenderScreen", null))
    }
}
