package com.syst.tuitionapp2

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.backup.ReceiptContext
import com.syst.tuitionapp2.ui.main.messageSender.model.MessageItem
import com.syst.tuitionapp2.ui.main.messageSender.model.MessageScreenData
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AttendanceMessagesJobsTest {
    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    private fun passTime(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Job 49: the queue goes out one message at a time by WhatsApp, each after the countdown. */
    @Test
    fun messageSenderSendsTheQueueOneAtATimeWithTheAutoSendCountdown() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        val activity = controller.get()
        idle()
        val receipts = activity.component().receiptContextProvider.get() as ReceiptContext
        receipts.send(MessageScreenData(true, listOf(
            MessageItem("Asha", null, "9000000001", "Asha was present"),
            MessageItem("Ravi", null, "9000000002", "Ravi was absent"),
        ), "Attendance Messages"))
        activity.navigateTo("MessageSenderScreen")
        activity.waitForText("Attendance Messages")
        activity.waitForText("Ravi was absent")

        activity.click("Start auto send")
        activity.waitForText("Stop auto send")
        passTime(2100)
        val first = shadowOf(application()).nextStartedActivity
        assertEquals("com.whatsapp", first.`package`)
        assertEquals("9000000001", first.data!!.getQueryParameter("phone"))
        assertEquals("Asha was present", first.data!!.getQueryParameter("text"))
        assertNull(shadowOf(application()).nextStartedActivity)

        // Back from WhatsApp, the countdown runs to the next message.
        controller.pause().resume()
        passTime(2100)
        val second = shadowOf(application()).nextStartedActivity
        assertEquals("9000000002", second.data!!.getQueryParameter("phone"))
        activity.waitForText("No message left to send").waitForText("Start auto send")
    }

    private fun application() = org.robolectric.RuntimeEnvironment.getApplication()
}
