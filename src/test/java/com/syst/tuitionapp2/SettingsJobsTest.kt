package com.syst.tuitionapp2

import android.app.LocaleManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    @Test
    fun settingsKeepTheLanguageWhatsAppAndAdvancedMode() {
        val activity = launchMainActivity()
        activity.navigateTo("SettingScreen")
        activity.waitForText("Language: Hindi")
        val prefs = activity.getSharedPreferences("UserSharedPref", Context.MODE_PRIVATE)

        activity.click("Language: Hindi")
        activity.click("English")
        activity.waitForText("Language: English")
        assertEquals("EN", prefs.getString("userLanguage", null))
        assertEquals("en", activity.getSystemService(LocaleManager::class.java)!!.applicationLocales.toLanguageTags())

        activity.click("Business WhatsApp")
        assertEquals("com.whatsapp.w4b", prefs.getString("WhatsAppPackage", null))

        activity.click("Advanced mode")
        assertFalse(prefs.getBoolean("isAdvance", true))

        activity.click("Contact us")
        activity.waitForText("Close")
        activity.click("Close")
        waitUntil("the contact dialog closes") { "Close" !in activity.shownTexts() }
        assertTrue("Settings" in activity.shownTexts())
    }
}
