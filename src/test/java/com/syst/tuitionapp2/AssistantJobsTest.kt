/*
 * Opens the AI assistant screen with a stubs server running, sends two questions and checks the
 * local server's fixed reply, the order of the answers and their reset. The server is started once
 * the activity exists and stopped after the test.
 */
package com.syst.tuitionapp2

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class AssistantJobsTest {
    /**
     * Nullable so stopServer does nothing when the test fails before the server starts.
     */
    private var server: ApiServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    @Test
    fun asksTheAssistantAndResetsTheAnswers() {
        val activity = launchMainActivity()
        server = startStubsServer(activity)
        activity.keepAdmin("2030-01-01")
        activity.navigateTo("AiAssistantScreen")
        activity.waitForText("Ai assistant")

        activity.type("Ask a question", "How do I add a batch?")
        activity.click("Send")
        // The question and the server's plain answer join the list; the input is cleared.
        activity.waitForText("The assistant isn't available on the local server.")
        activity.waitForText("How do I add a batch?")
        // Exactly one copy: had the input kept the question, its text would show twice.
        assertEquals(1, activity.shownTexts().count { it == "How do I add a batch?" })
        // A second answer comes above the first: the newest is listed first.
        activity.type("Ask a question", "Are fees due?")
        activity.click("Send")
        waitUntil("the second answer is listed") { activity.shownTexts().count { it == "The assistant isn't available on the local server." } == 2 }
        val shown = activity.shownTexts()
        // indexOf gives positions in node order, so a smaller index means higher up the list.
        assertTrue(shown.indexOf("Are fees due?") < shown.indexOf("How do I add a batch?"))

        activity.click("Reset")
        // The old question no longer shows once Reset has run.
        waitUntil("the answers are cleared") { "How do I add a batch?" !in activity.shownTexts() }
    }
}
