/*
 * Suspends for three seconds, then opens the device's SMS composer for messages[index] with its
 * text prefilled, and hands index + 1 to the service, so successive calls walk the list one entry
 * at a time. index must lie within messages and the message text must be non-null, or this throws.
 */
package app.backup

import android.content.Intent
import android.net.Uri
import android.util.Log
import app.finance.model.SmsMessage
import com.syst.tuitionapp2.utils.SMSIntentService
import kotlinx.coroutines.delay

class DelayedSmsSender(
    private val messages: List<SmsMessage>,
    private val index: Int,
    private val service: SMSIntentService
) {
    suspend operator fun invoke() {
        delay(3000)

        val smsMessage = messages[index]
        val mobileNumber = smsMessage.mobileNumber
        val text = smsMessage.message!!

        Log.d("MessageOperation", "$mobileNumber-$text")

        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$mobileNumber"))
        intent.putExtra("sms_body", text)
        // NEW_TASK is needed because the activity is started from a service context rather than
        // from an Activity.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_FROM_BACKGROUND
        )

        service.startActivity(intent)
        service.sendNext(index + 1, messages)
    }
}
