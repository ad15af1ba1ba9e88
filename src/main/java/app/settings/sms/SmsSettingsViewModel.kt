package app.settings.sms

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.backup.UserSession
import app.navigation2.NavigateWithArgs
import app.navigation2.NavigationEvent
import app.navigation2.NavigationViewModel
import app.receipt.ReceiptTemplate
import app.tuition.core.JsonSerializer
import com.google.gson.Gson
import com.syst.tuitionapp2.R
import json.JsonParser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The SMS settings: the message templates, kept where UserSession keeps them ("smsType"). On
 * MessageTemplateScreen the route's "json" argument names the template being edited.
 */
class SmsSettingsViewModel(
    savedStateHandle: SavedStateHandle,
    val sharePrefHelper: UserSession,
    val navigator: NavigationViewModel,
) : ViewModel() {
    val templateType: String? = JsonParser().fromJson(String::class.java, savedStateHandle.get<String>("json"))

    private val mutableTemplates = MutableStateFlow(templates(sharePrefHelper.loadSmsTemplate()))
    val templates = mutableTemplates.asStateFlow()

    /** The text of the template being edited, as typed so far. */
    val message = MutableStateFlow(mutableTemplates.value.firstOrNull { it.type == templateType }?.message ?: "")

    fun navigateToMessageTemplateSetting(template: MessageTemplateItem) {
        navigator.navigate(NavigateWithArgs("MessageTemplateScreen", JsonSerializer().serialize(template.type)))
    }

    /** Stores the edited text as its template; the messages built from then on use it. */
    fun saveTemplate() {
        val saved = sharePrefHelper.loadSmsTemplate()
        val text = message.value
        val template = when (templateType) {
            "registration" -> saved.copy(registration = text)
            "dueFess" -> saved.copy(dueFess = text)
            "feePayment" -> saved.copy(feePayment = text)
            "attendance" -> saved.copy(attendance = text)
            "examResult" -> saved.copy(examResult = text)
            "enquiry" -> saved.copy(enquiry = text)
            else -> saved.copy(birthday = text)
        }
        sharePrefHelper.setPreference("smsType", Gson().toJson(template))
        navigator.navigate(NavigationEvent.Back)
    }

    /** Reads the templates again, as the SMS settings list does each time it shows. */
    fun loadTemplates() {
        mutableTemplates.value = templates(sharePrefHelper.loadSmsTemplate())
    }

    private fun templates(template: ReceiptTemplate) = listOf(
        MessageTemplateItem("registration", R.string.template_registration, template.registration),
        MessageTemplateItem("dueFess", R.string.template_due_fee, template.dueFess),
        MessageTemplateItem("feePayment", R.string.template_fee_receipt, template.feePayment),
        MessageTemplateItem("attendance", R.string.template_attendance, template.attendance),
        MessageTemplateItem("examResult", R.string.template_exam_result, template.examResult),
        MessageTemplateItem("enquiry", R.string.template_enquiry, template.enquiry),
        MessageTemplateItem("birthday", R.string.template_birthday, template.birthday),
    )
}
