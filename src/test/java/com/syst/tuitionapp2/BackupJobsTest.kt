/*
 * Drives backup and restore from a launched activity and checks the results in the storage folder,
 * the shared preferences and the database tables. Database access goes through Room's
 * performSuspending inside runBlocking. tableRows reads without writing, and execSql writes in a
 * transaction. tableRows turns every table named in ROW_OF_EACH_TABLE into text rows, so
 * whole-database snapshots can be compared with assertEquals. The dashboard tests start an
 * ApiServer, set the account's paid-until date, empty the account's storage folder and only then
 * sign in, so the dashboard's checks see that date. The restore tests first back up through the
 * settings screen's buttons.
 */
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
import org.junit.Assert.assertEquals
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

/** One row for each of the database's 19 tables. */
private val ROW_OF_EACH_TABLE = mapOf(
    "Attendance" to "(batchStudentRelationId, studentId, batchId, attendanceStatus, attendanceDate) VALUES (1, 1, 1, 1, 86400000)",
    "Student" to "(name, dob, gender, mobileW, rollNumber, status) VALUES ('Ravi', 0, 1, '9000000001', 'R1', 1)",
    "Batch" to "(batchImage, batchName, batchStatus, batchDefaultFeeAmount, batchDefaultFeeType) VALUES (0, 'B1', 1, 500.0, 1)",
    "BatchStudentRelation" to "(batchId, studentId, joinDate, endDate, feeType, feeAmount) VALUES (1, 1, 86400000, NULL, 1, 500.0)",
    "Staff" to "(name, gender, salaryType, salary, startDate, status) VALUES ('Mina', 1, 1, 9000.0, 86400000, 1)",
    "StaffAttendance" to "(staffId, attendanceStatus, attendanceDate, attendanceDaySalaryAmount, attendanceDayDeductionAmount, attendanceDayBonusAmount, workHours, workRate) VALUES (1, 1, 86400000, 300.0, 0.0, 10.0, 8.0, 37.5)",
    "Fee" to "(studentId, batchId, batchStudentRelationId, feeReceivedDate, amount, discount, paymentMode) VALUES (1, 1, 1, 86400000, 500.0, 5.0, 'Cash')",
    "Exam" to "(examContainerId, batchId, studentId, examMarks, isPresent, remarks) VALUES (1, 1, 1, 42.5, 1, 'good')",
    "ExamContainer" to "(batchId, examDate, examTopic, examMaxMarks) VALUES (1, 86400000, 'Algebra', 50.0)",
    "Salary" to "(staffId, paymentDate, startDate, endDate, paidAmount, deduction, paymentMode) VALUES (1, 86400000, 0, 86400000, 9000.0, 100.0, 'Bank')",
    "Expense" to "(expenseCategoryId, expenseDate, expenseName, expenseAmount) VALUES (1, 86400000, 'Chalk', 40.0)",
    "ExpenseCategory" to "(expenseCategoryName) VALUES ('Supplies')",
    "Enquiry" to "(studentName, number, dateOfEnquiry, followUpDate, enquiryStatus) VALUES ('Sita', '9000000002', 86400000, 172800000, 1)",
    "EnquiryNote" to "(enquiryId, note, noteDate) VALUES (1, 'call back', 86400000)",
    "FeeCategory" to "(feeCategoryName, defaultFeeType, defaultAmount) VALUES ('Tuition', 1, 500.0)",
    "FeeStudentRelation" to "(feeCategoryId, studentId, batchStudentRelationId, batchId, feeType, feeAmount, isAdvance, partialFeeSupport, feeStartFromDate) VALUES (1, 1, 1, 1, 1, 500.0, 0, 1, 86400000)",
    "Installment" to "(feeStudentRelationId, label, installmentAmount, installmentDueDate) VALUES (1, 'First', 250.0, 86400000)",
    "FeeReceipt" to "(batchStudentRelationId, batchId, studentId, receiptNo, paymentDate, paymentMode) VALUES (1, 1, 1, 'RC-1', 86400000, 1)",
    "FeePayment" to "(feeReceiptId, batchStudentRelationId, batchId, studentId, feeStudentRelationId, installmentId, paidAmount, discount) VALUES (1, 1, 1, 1, 1, 1, 250.0, 0.0)",
)

/** Every row of each table, each as the text of its columns. */
private fun Activity.tableRows(): Map<String, List<String>> = runBlocking {
    // The arguments make this read-only and without a transaction. The map keeps
    // ROW_OF_EACH_TABLE's key order. ORDER BY 1 sorts each table on its first column, so two
    // snapshots list the same rows in the same order whatever order the database returns them in.
    performSuspending(component().mainDatabaseProvider.get() as AppDatabase, true, false) { connection ->
        ROW_OF_EACH_TABLE.keys.associateWith { table ->
            connection.prepare("SELECT * FROM $table ORDER BY 1").use { statement ->
                buildList {
                    // step() is true while a row is ready, so this adds one string per row and an
                    // empty table gives an empty list.
                    while (statement.step()) {
                        // Columns are joined with joinToString's default ", " separator. A SQL
                        // NULL becomes the text NULL, so a null value and the stored text 'NULL'
                        // compare alike.
                        add((0 until statement.getColumnCount()).joinToString { if (statement.isNull(it)) "NULL" else statement.getText(it) })
                    }
                }
            }
        }
    }
}

/**
 * Runs the statements in order inside one writable transaction; a statement that throws ends the
 * call with that exception out of runBlocking.
 */
private fun Activity.execSql(vararg statements: String) = runBlocking {
    performSuspending(component().mainDatabaseProvider.get() as AppDatabase, false, true) { connection ->
        statements.forEach { connection.execSQL(it) }
    }
}

@RunWith(RobolectricTestRunner::class)
class BackupJobsTest {
    /**
     * Set only by dashboardWithPaidDays; in the other tests it stays null and stopServer does
     * nothing.
     */
    private var server: ApiServer? = null

    /**
     * Runs after every test, so a server started by one test does not outlive it.
     */
    @After
    fun stopServer() {
        server?.stop()
    }

    /** Signs in with the paid time ending in so many days and a batch kept, and opens the dashboard. */
    private fun dashboardWithPaidDays(days: Long): Pair<Activity, File> {
        val activity = launchMainActivity()
        // Kept in the field so stopServer can stop it once the test ends.
        server = startStubsServer(activity)
        // The paid-until date is today plus days, as an ISO date: 8 gives the date eight days
        // ahead, 7 the date seven days ahead.
        server!!.setPaidUntilForTest(LocalAccount.uid(), LocalDate.now().plusDays(days).toString())
        runBlocking {
            performSuspending(activity.component().mainDatabaseProvider.get() as AppDatabase, false, true) {
                // Written in its own transaction before sign-in, so the database already holds a
                // record when the dashboard opens.
                it.execSQL("INSERT INTO Batch (batchImage, batchName, batchStatus, batchDefaultFeeAmount, batchDefaultFeeType) VALUES (0, 'B1', 1, 0, 0)")
            }
        }
        // The account's folder is named by its email. Emptying it first means any file found later
        // came from this test's backup.
        val account = File(storageFolder(), LocalAccount.email())
        account.deleteRecursively()
        activity.signInAsUser()
        val menu = activity.getString(R.string.menu)
        // The dashboard counts as open once any node's content description includes the menu text.
        waitUntil("the dashboard") {
            activity.nodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(menu) == true }
        }
        return activity to account
    }

    @Test
    fun theDashboardBacksUpOnceADayWhileThePaidTimeHasMoreThanSevenDaysLeft() {
        // Eight days left is more than seven, so a file named by today's weekday is expected,
        // followed by the recorded backup day.
        val (activity, account) = dashboardWithPaidDays(8)
        waitUntil("the daily backup") { File(account, weekdayFolder()).isFile }
        val prefs = activity.getSharedPreferences("UserSharedPref", Context.MODE_PRIVATE)
        waitUntil("the day of the backup kept") { prefs.getString("lastAutoBackUpDate", null) != null }
    }

    @Test
    fun noDailyBackupWithSevenDaysOrLessLeft() {
        // Seven days is the boundary case: no folder may appear for the account and no backup day
        // may be recorded.
        val (activity, account) = dashboardWithPaidDays(7)
        // The dashboard's checks run as it opens; give them time.
        repeat(100) { frame(); Thread.sleep(20) }
        assertFalse(account.exists())
        assertNull(activity.getSharedPreferences("UserSharedPref", Context.MODE_PRIVATE).getString("lastAutoBackUpDate", null))
    }
    @Test
    fun withNoUserStoredAndRecordsUnsyncedTheDashboardSendsToTheSignInWithoutFailing() {
        // Without a signed-in user the launch shows the sign-in button first.
        val activity = launchMainActivity()
        activity.waitForText(activity.getString(R.string.sign_in_with_google))
        // Records left unsynced, as after a log out, and no backup kept today.
        activity.execSql("INSERT INTO Batch ${ROW_OF_EACH_TABLE.getValue("Batch")}")
        // A coroutine's failure goes to the main thread's handler: on a device, the app stops.
        val failures = mutableListOf<Throwable>()
        // The thread's own handler is swapped for one that collects failures. It is restored in
        // finally, so later code gets the original back even if a wait here fails.
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> failures += e }
        try {
            // Going to the dashboard with no user stored should end back at the sign-in screen.
            activity.navigateTo("MainScreen")
            activity.waitForText(activity.getString(R.string.sign_in_with_google))
            // Extra frames give late coroutines time to fail before the handler is restored.
            repeat(50) { frame(); Thread.sleep(20) }
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        // Comparing with an empty list makes a failure print the collected throwables.
        assertEquals(emptyList<Throwable>(), failures)
    }

    @Test
    fun backsUpTheDatabaseFromTheSettings() {
        val activity = launchMainActivity()
        // keepAdmin returns the stored user, whose authGmail names the account's storage folder.
        val user = activity.keepAdmin("2030-01-01")
        val account = File(storageFolder(), user.authGmail)
        account.deleteRecursively()
        activity.navigateTo("SettingScreen")
        activity.waitForText("Save backup")

        activity.click("Save backup")
        activity.click("Save")
        // The database goes to the account's folder, as its latest backup and as today's.
        waitUntil("the backup in the storage folder") { File(account, weekdayFolder()).isFile }
        // The latest backup, under the fixed name backUp, must hold bytes, not merely exist.
        assertTrue(File(account, "backUp").length() > 0)
        waitUntil("the loading dialog closes") { "Loading…" !in activity.shownTexts() }
    }

    /** Backs the database up from the settings, as backsUpTheDatabaseFromTheSettings does. */
    private fun backUpFromTheSettings(activity: Activity): File {
        // Same steps as backsUpTheDatabaseFromTheSettings, but this waits on the backUp file,
        // which the restore tests tap in the dialog.
        val account = File(storageFolder(), activity.keepAdmin("2030-01-01").authGmail)
        account.deleteRecursively()
        activity.navigateTo("SettingScreen")
        activity.click("Save backup")
        activity.click("Save")
        waitUntil("the backup in the storage folder") { File(account, "backUp").isFile }
        waitUntil("the loading dialog closes") { "Loading…" !in activity.shownTexts() }
        return account
    }

    @Test
    fun restoresEveryTableFromABackupChosenInTheSettings() {
        val activity = launchMainActivity()
        // One INSERT per table, in ROW_OF_EACH_TABLE's order, all in one transaction.
        activity.execSql(*ROW_OF_EACH_TABLE.map { (table, row) -> "INSERT INTO $table $row" }.toTypedArray())
        // The snapshot that the restore should bring back.
        val backedUp = activity.tableRows()
        backUpFromTheSettings(activity)

        // Everything changes after the backup: each table is emptied and a batch is added.
        activity.execSql(*ROW_OF_EACH_TABLE.keys.map { "DELETE FROM $it" }.toTypedArray())
        // The new batch differs from the backed-up one only in its name.
        activity.execSql("INSERT INTO Batch ${ROW_OF_EACH_TABLE.getValue("Batch").replace("'B1'", "'Added later'")}")
        // The new batch's text row, kept to check that it survives the restore.
        val added = activity.tableRows().getValue("Batch").single()

        activity.click("Restore backup")
        // Today's weekday entry in the restore dialog shows that the backup list has loaded.
        activity.waitForText(weekdayFolder())
        activity.click("backUp")
        // The restore counts as over once both the list entry and the loading text are gone.
        waitUntil("the restore to end") { activity.shownTexts().none { it == "backUp" || it == "Loading…" } }
        // The backed-up rows stand again in every table, beside the batch added after the backup.
        assertEquals(backedUp + ("Batch" to backedUp.getValue("Batch") + added), activity.tableRows())
    }

    @Test
    fun aBackupThatCannotBeDownloadedClosesTheDialogAndLeavesTheDatabase() {
        val activity = launchMainActivity()
        activity.execSql("INSERT INTO Batch ${ROW_OF_EACH_TABLE.getValue("Batch")}")
        val account = backUpFromTheSettings(activity)
        // A change after the backup, so a restore, had one happened, would show in the tables.
        activity.execSql("UPDATE Batch SET batchName = 'Renamed'")
        // Snapshot that must still hold after the failed restore.
        val before = activity.tableRows()

        activity.click("Restore backup")
        activity.waitForText("backUp")
        // The backup goes from the storage between the listing and the tap.
        File(account, "backUp").delete()
        activity.click("backUp")
        waitUntil("the restore dialog closes") { activity.shownTexts().none { it == "backUp" || it == "Loading…" } }
        // Extra frames let any late write land before the tables are compared.
        repeat(20) { frame() }
        assertEquals(before, activity.tableRows())
    }
}
