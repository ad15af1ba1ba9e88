/*
 * Drives the app's start under Robolectric, from the launcher through the sign-in to the
 * dashboard, and checks what the screen shows and what the user session keeps. Each test gets a
 * fresh ApiServer on the port of the app's api_base_url, so the app's requests reach it. A test
 * sets the account's paid time or a JSON database file before launching, because the app reads
 * both during the start. Helpers reach the app's session and database through component(), and
 * write rows straight into the tables the dashboard counts.
 */
package com.syst.tuitionapp2

import android.app.Activity
import android.net.Uri
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import app.backup.DateUtils
import app.backup.UserSession
import app.persistence.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ApiServer
import stubs.signin.LocalAccount
import stubs.signin.LocalGoogleSignIn
import java.io.File
import java.util.Date
import java.time.LocalDate

/** The start: the splash, the sign-in, the dashboard, the update check and the expiry check. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        val application = RuntimeEnvironment.getApplication()
        // Only the port is taken from the configured base URL, so the server listens where the app
        // already sends its requests.
        server = ApiServer.start(Uri.parse(application.getString(R.string.api_base_url)).port)
    }

    @After
    fun stop() {
        server.stop()
        // Cleared so that a database file set by one test does not carry over into the next test's
        // server.
        System.clearProperty("stubs.database.file")
    }

    /** Signs in from the sign-in screen as a user does, the sign-in stand-in answering with its account. */
    private fun Activity.signIn() {
        waitForText(getString(R.string.sign_in_with_google))
        click(getString(R.string.sign_in_with_google))
        // The tap must have started the sign-in activity for a result; the answer is then
        // delivered as if that activity had returned RESULT_OK.
        val request = checkNotNull(shadowOf(this).nextStartedActivityForResult) { "no sign-in activity was started" }
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, LocalGoogleSignIn.resultIntent())
    }

    private fun Activity.session() = component().userSessionProvider.get() as UserSession

    /**
     * Runs the statements on a writable connection inside one transaction (read-only false,
     * transaction true), blocking until they finish.
     */
    private fun Activity.sql(vararg statements: String) = runBlocking {
        performSuspending(component().mainDatabaseProvider.get() as AppDatabase, false, true) { connection ->
            statements.forEach { connection.execSQL(it) }
        }
    }

    @Test
    fun fromTheLauncherWithNoSessionTheAppReachesTheSignIn() {
        val activity = launchMainActivity()
        activity.waitForText(activity.getString(R.string.sign_in_with_google))
        assertEquals(null, activity.session().userStore.value)
    }

    @Test
    fun signingInStoresTheUserFromTheServerAndOpensTheDashboardWithTheDatabaseCounts() {
        // A year of paid time keeps the dashboard from sending the account to the subscription
        // screen.
        server.setPaidUntilForTest(LocalAccount.uid(), LocalDate.now().plusYears(1).toString())
        val activity = launchMainActivity()
        activity.signIn()

        activity.waitForText(activity.getString(R.string.overview))
        // Rows are added after the dashboard shows, so the expected counts only appear if the
        // dashboard refreshes from the tables: 7 batches with status 1 and 4 with status 0, 5
        // staff with status 1, and 3 enquiries whose status alternates 0, 1, 0.
        activity.sql(
            *Array(7) { "INSERT INTO Batch (batchImage, batchName, batchStatus, batchDefaultFeeAmount, batchDefaultFeeType) VALUES (0, 'B$it', 1, 0, 0)" },
            *Array(4) { "INSERT INTO Batch (batchImage, batchName, batchStatus, batchDefaultFeeAmount, batchDefaultFeeType) VALUES (0, 'C$it', 0, 0, 0)" },
            *Array(5) { "INSERT INTO Staff (name, gender, salaryType, salary, startDate, status) VALUES ('S$it', 0, 0, 0, 0, 1)" },
            *Array(3) { "INSERT INTO Enquiry (studentName, number, dateOfEnquiry, followUpDate, enquiryStatus) VALUES ('E$it', '1', 0, 0, ${it % 2})" },
        )
        val user = checkNotNull(activity.session().userStore.value)
        assertEquals(LocalAccount.uid(), user.uuid)
        assertEquals(LocalAccount.email(), user.authGmail)
        // The session keeps the user across starts, as the server answered it.
        assertTrue(activity.session().getPreference("newAdmin", null)!!.contains(LocalAccount.email()))
        waitUntil("the batch and staff counts") {
            val texts = activity.shownTexts()
            val batches = texts.indexOf(activity.getString(R.string.batches))
            val staff = texts.indexOf(activity.getString(R.string.staff))
            val enquiries = texts.indexOf(activity.getString(R.string.enquiries))
            // Each label is followed by its numbers; for enquiries every second text of the next
            // five is taken, skipping the texts between them, giving the total 3 and the split 1
            // and 2 from the alternating statuses.
            texts.subList(batches + 1, batches + 3) == listOf("7", "4") && texts.subList(staff + 1, staff + 3) == listOf("5", "0") &&
                texts.subList(enquiries + 1, enquiries + 6).filterIndexed { i, _ -> i % 2 == 0 } == listOf("3", "1", "2")
        }
        // The month headers show the month's label, not its "MM-yyyy" key.
        assertTrue(activity.shownTexts().contains(DateUtils.formatDate("MMM-yyyy", Date())))
        // The cards open their routes by name: the batches' row opens the batch list.
        activity.click(activity.getString(R.string.batches))
        activity.waitForText("B0")
    }

    @Test
    fun aFailedSignInShowsItsError() {
        // Stopped before the launch, so the sign-in's request to the server fails.
        server.stop()
        val activity = launchMainActivity()
        activity.signIn()
        // The server can't be reached: the account isn't synced, nothing is kept, and the error shows.
        waitUntil({ "the sign-in error in ${activity.shownTexts()}" }) {
            // Matches either the server's address or a "connect"/"Connect" word in the error text.
            activity.shownTexts().any { it.contains("127.0.0.1") || it.contains("onnect") }
        }
        assertEquals(null, activity.session().userStore.value)
        // Restarted so that @After has a running server to stop.
        server = ApiServer.start(Uri.parse(activity.getString(R.string.api_base_url)).port)
    }

    @Test
    fun aCancelledSignInShowsThatItWasCancelled() {
        val activity = launchMainActivity()
        activity.waitForText(activity.getString(R.string.sign_in_with_google))
        activity.click(activity.getString(R.string.sign_in_with_google))
        val request = shadowOf(activity).nextStartedActivityForResult
        // A cancelled result carries no data, so the app only has the result code to report.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        activity.waitForText("Google Sign-In failed: Result Canceled")
    }

    @Test
    fun aMinimumVersionAboveTheAppsOpensTheUpdateScreen() {
        val database = File.createTempFile("database", ".json")
        // A minimum version of 9999 is above the app's own version.
        database.writeText("""{"910000000000": {"appVersionObj": {"minimum": 9999, "latest": 9999}}}""")
        System.setProperty("stubs.database.file", database.path)
        // The check runs on the dashboard, before the sign-in that a user with no session is sent to.
        val activity = launchMainActivity()
        activity.waitForText(activity.getString(R.string.update_now))
        assertTrue(activity.getString(R.string.update_available) in activity.shownTexts())
    }

    @Test
    fun aLatestVersionAboveTheAppsShowsTheBannerOnTheDashboard() {
        val database = File.createTempFile("database", ".json")
        // Minimum 1 lets the app run; latest 11 is above the app's version, so the banner shows
        // that number in parentheses.
        database.writeText("""{"910000000000": {"appVersionObj": {"minimum": 1, "latest": 11}}}""")
        System.setProperty("stubs.database.file", database.path)
        server.setPaidUntilForTest(LocalAccount.uid(), LocalDate.now().plusYears(1).toString())
        val activity = launchMainActivity()
        activity.signIn()
        activity.waitForText(activity.getString(R.string.update_available) + " (11)")
    }

    @Test
    fun anAccountWhosePaidTimeHasEndedIsSentToTheSubscriptionScreen() {
        // Paid time that ended yesterday.
        server.setPaidUntilForTest(LocalAccount.uid(), LocalDate.now().minusDays(1).toString())
        val activity = launchMainActivity()
        activity.signIn()
        activity.waitForText(activity.getString(R.string.subscription))
    }
}
