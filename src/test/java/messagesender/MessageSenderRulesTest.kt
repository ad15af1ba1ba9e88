/*
 * Drives the message sender view model and the SMS service under Robolectric, without a device.
 * Each view model reads its queue from a ReceiptContext that the test fills first. The tests
 * trigger actions by direct calls or through ActionInvoker, advance the main looper's clock to run
 * delayed work, and read the results from shadows: started activities, started services and
 * toasts. Each test works on its own fresh instance of these fields.
 */
package messagesender

import android.content.Intent
import android.os.Looper
import app.backup.ReceiptContext
import app.backup.UserSession
import app.events.MessageSenderListener
import app.finance.model.SmsMessage
import app.navigation2.NavigationViewModel
import app.ui.screens.ActionInvoker
import com.syst.tuitionapp2.ui.main.messageSender.model.MessageItem
import com.syst.tuitionapp2.ui.main.messageSender.model.MessageScreenData
import com.syst.tuitionapp2.utils.SMSIntentService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// The message sender's rules: what a tap and the auto-send toggle do to the queue, and how a text
// SMS goes out through the app's SMS service.
@RunWith(RobolectricTestRunner::class)
class MessageSenderRulesTest {
    private val application = RuntimeEnvironment.getApplication()
    /**
     * Shared by the view models, which read from it, and the test, which fills it; it is the only
     * path for screen data and SMS requests.
     */
    private val receipts = ReceiptContext(UserSession(application))
    private val asha = MessageItem("Asha", null, "9000000001", "Asha was present")
    private val ravi = MessageItem("Ravi", null, "9000000002", "Ravi was absent")

    private fun sender(whatsApp: Boolean, vararg queue: MessageItem): MessageSenderViewModel {
        // The screen data is sent before the view model is built, so the queue is already there
        // when the view model reads it.
        receipts.send(MessageScreenData(whatsApp, queue.toList(), "Attendance Messages"))
        return MessageSenderViewModel(receipts.userSession, receipts, NavigationViewModel())
    }

    /**
     * Runs the main-looper tasks that fall due within the given time, which is how the delayed
     * sends below fire.
     */
    private fun passTime(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun aTappedMessageIsSentOnceAndEveryEqualEntryLeavesTheQueue() {
        // Asha appears twice in the queue; one tap removes both entries but opens the chat only
        // once.
        val viewModel = sender(true, asha, ravi, asha)
        viewModel.selectMessageItem(asha)
        assertEquals(listOf(ravi), viewModel.state.value.messageList)
        // The number goes out as the "phone" query parameter of the started link.
        assertEquals("9000000001", shadowOf(application).nextStartedActivity.data!!.getQueryParameter("phone"))
        assertNull(shadowOf(application).nextStartedActivity)
    }

    @Test
    fun stoppingAutoSendCancelsTheCountdownAndAnEmptyQueueNeverStarts() {
        val viewModel = sender(true, asha, ravi)
        // A fresh invoker is built for each call, so every toggle sees the state as it is at that
        // moment.
        val toggle = { ActionInvoker(9, MessageSenderListener(viewModel), viewModel.state.value)() }
        toggle()
        // Auto-send is stopped after 1 second. Another 3 seconds then pass with nothing started
        // and the queue unchanged, so the pending send was cancelled.
        passTime(1000)
        toggle()
        passTime(3000)
        assertFalse(viewModel.state.value.isSendProcessRunning)
        assertEquals(listOf(asha, ravi), viewModel.state.value.messageList)
        assertNull(shadowOf(application).nextStartedActivity)

        val empty = sender(true)
        // With an empty queue, the toggle shows a toast and never marks sending as running.
        ActionInvoker(9, MessageSenderListener(empty), empty.state.value)()
        assertFalse(empty.state.value.isSendProcessRunning)
        assertEquals("List is empty", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun textSmsGoOutThroughTheSmsServiceOneAtATime() {
        receipts.send(SmsMessage("9000000001", "Asha was present", null), false)
        receipts.send(SmsMessage("9000000002", "Ravi was absent", null), false)
        // Robolectric only records started services, so the test builds the service and hands it
        // each recorded intent with start ids 1 and 2.
        val service = Robolectric.buildService(SMSIntentService::class.java).create().get()
        for (i in 0..1) {
            val start = shadowOf(application).nextStartedService
            assertEquals(SMSIntentService::class.java.name, start.component!!.className)
            service.onStartCommand(start, 0, i + 1)
        }
        // Nothing goes out at once.
        assertNull(shadowOf(application).nextStartedActivity)
        // Each text goes out about 3 seconds after the previous one: Asha's after 3 seconds,
        // Ravi's after 6.
        passTime(3000)
        val first = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, first.action)
        assertEquals("smsto:9000000001", first.dataString)
        assertEquals("Asha was present", first.getStringExtra("sms_body"))
        assertNull(shadowOf(application).nextStartedActivity)
        passTime(3000)
        assertEquals("smsto:9000000002", shadowOf(application).nextStartedActivity.dataString)
        // After the last text the service has stopped itself.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
