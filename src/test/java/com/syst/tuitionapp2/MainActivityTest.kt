/*
 * Launches MainActivity as the launcher does and checks that its first screen shows the text of
 * the app's name resource.
 */
package com.syst.tuitionapp2

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsOnTheSplashScreen() {
        val activity = launchMainActivity()
        val appName = activity.getString(R.string.app_name)
        assertTrue(activity.shownTexts().toString(), appName in activity.shownTexts())
    }
}
