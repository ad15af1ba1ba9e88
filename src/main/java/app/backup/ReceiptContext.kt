package app.backup

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.finance.model.SmsMessage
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
     * from there. Without an app to take it, a toast says so.
     */
    fun send(message: SmsMessage, whatsApp: Boolean) {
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
        if (message.uri != null) {
            Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, message.uri)
                .putExtra("address", message.mobileNumber)
                .putExtra("sms_body", message.message)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${message.mobileNumber}"))
                .putExtra("sms_body", message.message)
        }
}
