/*
 * Exercises the settings screen. One test signs in, goes from the dashboard menu to the settings
 * and logs out. It then checks that the session's user, the newAdmin preference and Firebase's
 * current user are all cleared. The other test opens the settings through the navigator and checks
 * that the language, WhatsApp package and advanced mode choices are written to shared preferences.
 * signInAsUser is shared with other tests and expects the sign-in screen to be reachable.
 */
package com.syst.tuitionapp2

import android.app.Activity
import android.app.LocaleManager
import app.backup.UserSession
import com.google.firebase.auth.FirebaseAuth
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import stubs.server.ApiServer
import stubs.signin.LocalAccount
import stubs.signin.LocalGoogleSignIn
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signs in from the sign-in screen as a user does, the sign-in stand-in answering with its account. */
fun Activity.signInAsUser() {
    waitForText(getString(R.string.sign_in_with_google))
    click(getString(R.string.sign_in_with_google))
    // The button's click starts the sign-in activity for a result; if none was started the helper
    // fails at once with a message instead of a null pointer.
    val request = checkNotNull(shadowOf(this).nextStartedActivityForResult) { "no sign-in activity was started" }
    // The result intent built by LocalGoogleSignIn carries the account that sign-in then uses.
    shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, LocalGoogleSignIn.resultIntent())
}

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private var server: ApiServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    @Test
    fun logOutSignsOutClearsTheSessionAndOpensTheSignIn() {
        val activity = launchMainActivity()
        server = startStubsServer(activity)
        // A paid-until date one year from today, set for the same uid that sign-in uses, lets the
        // account pass through to the dashboard and its menu.
        server!!.setPaidUntilForTest(LocalAccount.uid(), LocalDate.now().plusYears(1).toString())
        activity.signInAsUser()
        val session = activity.component().userSessionProvider.get() as UserSession
        waitUntil("the signed-in session") { session.userStore.value != null }

        // From the dashboard's menu to the settings, and log out there.
        activity.click(activity.getString(R.string.menu))
        activity.click(activity.getString(R.string.settings))
        activity.waitForText("Log out")
        activity.click("Log out")
        activity.waitForText(activity.getString(R.string.sign_in_with_google))
        // Logging out must clear all three places a signed-in user is kept: the session's user,
        // the newAdmin preference and Firebase's current user.
        assertNull(session.userStore.value)
        assertNull(session.getPreference("newAdmin", null))
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
    @Test
    fun settingsKeepTheLanguageWhatsAppAndAdvancedMode() {
        val activity = launchMainActivity()
        activity.navigateTo("SettingScreen")
        // The language row starts out showing Hindi; clicking it opens the choice, and picking
        // English must change the label.
        activity.waitForText("Language: Hindi")
        val prefs = activity.getSharedPreferences("UserSharedPref", Context.MODE_PRIVATE)

        activity.click("Language: Hindi")
        activity.click("English")
        activity.waitForText("Language: English")
        assertEquals("EN", prefs.getString("userLanguage", null))
        // The choice is kept twice: the preference holds the upper-case code and the system's
        // application locales hold the language tag.
        assertEquals("en", activity.getSystemService(LocaleManager::class.java)!!.applicationLocales.toLanguageTags())

        activity.click("Business WhatsApp")
        assertEquals("com.whatsapp.w4b", prefs.getString("WhatsAppPackage", null))

        activity.click("Advanced mode")
        // The default of true means this passes only if the click actually wrote false.
        assertFalse(prefs.getBoolean("isAdvance", true))

        activity.click("Contact us")
        activity.waitForText("Close")
        activity.click("Close")
        // The dialog is gone once its Close text leaves the screen; the settings must still show
        // beneath it.
        waitUntil("the contact dialog closes") { "Close" !in activity.shownTexts() }
        assertTrue("Settings" in activity.shownTexts())
    }
}
