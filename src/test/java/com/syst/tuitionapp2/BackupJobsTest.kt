package com.syst.tuitionapp2

import java.io.File
import java.util.Calendar
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Firebase Storage replacement's folder, as the stand-in reads its setting. */
fun storageFolder(): File = File(System.getProperty("stubs.storage.dir", "target/stubs-storage"))

/** Today's weekday folder, as the backup names it. */
fun weekdayFolder(): String =
    arrayOf("SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT")[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]

@RunWith(RobolectricTestRunner::class)
class BackupJobsTest {
    @Test
    fun backsUpTheDatabaseFromTheSettings() {
        val activity = launchMainActivity()
        val user = activity.keepAdmin("2030-01-01")
        val account = File(storageFolder(), user.authGmail)
        account.deleteRecursively()
        activity.navigateTo("SettingScreen")
        activity.waitForText("Save backup")

        activity.click("Save backup")
        activity.click("Save")
        // The database goes to the account's folder, as its latest backup and as today's.
        waitUntil("the backup in the storage folder") { File(account, weekdayFolder()).isFile }
        assertTrue(File(account, "backUp").length() > 0)
        waitUntil("the loading dialog closes") { "Loading…" !in activity.shownTexts() }
    }
}
