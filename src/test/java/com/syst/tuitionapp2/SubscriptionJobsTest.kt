package com.syst.tuitionapp2

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import android.net.Uri
import app.backup.UserSession
import com.android.billingclient.api.Purchase
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.billing.UnpaidBillingClient
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class SubscriptionJobsTest {
    private var server: ApiServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    @Test
    fun offersThePlansAndSendsAPurchaseThatTheServerRefuses() {
        val activity = launchMainActivity()
        server = startStubsServer(activity)
        val today = LocalDate.now().toString()
        activity.keepAdmin(today)
        activity.navigateTo("SubscriptionScreen")
        activity.scrollUntilShown("12 Month Plan")

        // Play offers no plan here, so a plan is asked for by WhatsApp.
        activity.click("12 Month Plan")
        val ask = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, ask.action)
        assertTrue(ask.dataString, "12 Month Plan" in Uri.decode(ask.dataString))

        // A purchase that only the test sets goes to the server as the app sends it.
        val json = """{"orderId":"GPA.1","packageName":"com.syst.tuitionapp2","productId":"1_year_ot",""" +
            """"purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"token-1","acknowledged":false}"""
        UnpaidBillingClient.latestForTest().setPurchaseForTest(Purchase(json, ""))
        waitUntil("the order reaches the server") { server!!.ordersForTest().isNotEmpty() }
        val order = server!!.ordersForTest().single()
        assertEquals("customer_uid-1", order.get("customer_id").asString)
        assertEquals("GPA.1", order.get("order_id").asString)
        assertEquals("{\"months\":12}", order.get("plans").asString)

        // The server refuses it: refreshing keeps the paid time where it was, and the plans stay.
        activity.scrollUntilShown("Already paid? Refresh subscription")
        activity.click("Already paid? Refresh subscription")
        val session = activity.component().userSessionProvider.get() as UserSession
        waitUntil("the refresh") { server!!.ordersForTest().size == 1 && session.userStore.value?.expiryDate == today }
        assertTrue("12 Month Plan" in activity.shownTexts())
    }
}

/** Scrolls the screen's scrolling list down until it shows the text. */
fun Activity.scrollUntilShown(text: String) {
    waitUntil("\"$text\" scrolled into view") {
        text in shownTexts() || run {
            nodes().first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 200f)
            false
        }
    }
}
