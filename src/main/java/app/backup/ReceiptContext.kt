package app.backup

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.finance.model.SmsMessage
import com.google.gson.Gson
import com.syst.tuitionapp2.utils.SMSIntentService
import com.syst.tuitionapp2.ui.main.messageSender.model.MessageScreenData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Sends the app's SMS and WhatsApp messages, with the templates kept in the user's session. */
class ReceiptContext(val userSession: UserSession) {
    private val screenData = MutableStateFlow<MessageScreenData?>(null)

    /** The queue the message sender screen works through, as the last send(MessageScreenData) left it. */
    val messageScreenData: StateFlow<MessageScreenData?> = screenData.asStateFlow()

    /** True while the message sender works through a WhatsApp queue. */
    var isWhatsAppActive = false
        private set

    fun setWhatsAppActive(active: Boolean) {
        isWhatsAppActive = active
    }

    /** Hands a queue of messages to the message sender screen. */
    fun send(data: MessageScreenData) {
        screenData.value = data
    }

    /**
     * Opens the message in WhatsApp (the package chosen in settings, "com.whatsapp" unless the
     * business app was picked) or in the SMS app, with its image when it has one; the user sends it
     * from there. Without an app to take it, a toast says so. A text SMS goes through the app's SMS
     * service, which opens the SMS app for one message at a time.
     */
    fun send(message: SmsMessage, whatsApp: Boolean) {
        if (!whatsApp && message.uri == null) {
            val intent = Intent(userSession.context, SMSIntentService::class.java)
            userSession.context.startService(intent.putExtra(SMSIntentService.EXTRA_MESSAGES, Gson().toJson(listOf(message))))
            return
        }
        val intent = if (whatsApp) whatsAppIntent(message) else smsIntent(message)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            userSession.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            userSession.showToast(Toast.LENGTH_SHORT, if (whatsApp) "WhatsApp is not installed" else "No SMS app found")
        }
    }

    private fun whatsAppIntent(message: SmsMessage): Intent {
        val packageName = userSession.getPreference("WhatsAppPackage", "com.whatsapp")
        val intent = if (message.uri != null) {
            Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, message.uri)
                .putExtra(Intent.EXTRA_TEXT, message.message)
                .putExtra("jid", message.mobileNumber.filter { it.isDigit() } + "@s.whatsapp.net")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            val text = Uri.encode(message.message ?: "")
            Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=${message.mobileNumber}&text=$text"))
        }
        return intent.setPackage(packageName)
    }

    private fun smsIntent(message: SmsMessage): Intent =
        Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, message.uri)
            .putExtra("address", message.mobileNumber)
            .putExtra("sms_body", message.message)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
}
