package com.syst.tuitionapp2

import android.app.Activity
import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import app.persistence.AppDatabase
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import stubs.server.ApiServer
import stubs.signin.LocalAccount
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
    private var server: ApiServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    /** Signs in with the paid time ending in so many days and a batch kept, and opens the dashboard. */
    private fun dashboardWithPaidDays(days: Long): Pair<Activity, File> {
        val activity = launchMainActivity()
        server = startStubsServer(activity)
        server!!.setPaidUntilForTest(LocalAccount.uid(), LocalDate.now().plusDays(days).toString())
        runBlocking {
            performSuspending(activity.component().mainDatabaseProvider.get() as AppDatabase, false, true) {
                it.execSQL("INSERT INTO Batch (batchImage, batchName, batchStatus, batchDefaultFeeAmount, batchDefaultFeeType) VALUES (0, 'B1', 1, 0, 0)")
            }
        }
        val account = File(storageFolder(), LocalAccount.email())
        account.deleteRecursively()
        activity.signInAsUser()
        val menu = activity.getString(R.string.menu)
        waitUntil("the dashboard") {
            activity.nodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(menu) == true }
        }
        return activity to account
    }

    @Test
    fun theDashboardBacksUpOnceADayWhileThePaidTimeHasMoreThanSevenDaysLeft() {
        val (activity, account) = dashboardWithPaidDays(8)
        waitUntil("the daily backup") { File(account, weekdayFolder()).isFile }
        val prefs = activity.getSharedPreferences("UserSharedPref", Context.MODE_PRIVATE)
        waitUntil("the day of the backup kept") { prefs.getString("lastAutoBackUpDate", null) != null }
    }

    @Test
    fun noDailyBackupWithSevenDaysOrLessLeft() {
        val (activity, account) = dashboardWithPaidDays(7)
        // The dashboard's checks run as it opens; give them time.
        repeat(100) { frame(); Thread.sleep(20) }
        assertFalse(account.exists())
        assertNull(activity.getSharedPreferences("UserSharedPref", Context.MODE_PRIVATE).getString("lastAutoBackUpDate", null))
    }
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
