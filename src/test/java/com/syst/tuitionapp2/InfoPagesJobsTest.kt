package com.syst.tuitionapp2

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoPagesJobsTest {
    @Test
    fun theInformationPagesShowTheirTextsAndOpenTheirLinks() {
        val activity = launchMainActivity()
        activity.navigateTo("SettingScreen")
        activity.waitForText("Settings")

        // Each page from the settings, and back to them.
        for ((row, line) in listOf(
            "Terms and conditions" to "Welcome to our application.",
            "Privacy policy" to "Privacy Policy",
            "About us" to "Our Mission",
        )) {
            activity.click(row)
            waitUntil("the page of $row") { activity.shownTexts().any { line in it } }
            activity.clickBack()
            activity.waitForText("Settings")
        }

        // The online app's page, reached through the app's navigator, opens a download link.
        activity.navigateTo("OnlineAppInfoScreen")
        activity.waitForText("Pro app info")
        // The page's text holds three links (Android, desktop, iOS); each is a clickable node
        // inside the text's node.
        val page = activity.nodes().first { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { "Download for Desktop" in it.text } == true
        }
        val links = page.children.filter { SemanticsActions.OnClick in it.config }
        assertEquals(page.children.toString(), 3, links.size)
        links[1].config[SemanticsActions.OnClick].action!!.invoke()
        frame()
        val intent = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://tufee.brightpath.example", intent.dataString)
    }

    @Test
    fun theIntroRouteOpensThroughTheNavigatorWithNothingOfItsOwn() {
        val activity = launchMainActivity()
        activity.navigateTo("SettingScreen")
        activity.waitForText("Settings")
        // Nothing in the app navigates to IntroScreen; its route takes the theme's view model and
        // provides the session and the SMS helper, so the settings give way to an empty page.
        activity.navigateTo("IntroScreen")
        waitUntil("the intro in place of the settings") { activity.shownTexts().isEmpty() }
    }
}

/** Clicks the top bar's back icon: the first clickable icon, whose description is empty. */
fun Activity.clickBack() {
    nodes().first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
        .config[SemanticsActions.OnClick].action!!.invoke()
    frame()
}
