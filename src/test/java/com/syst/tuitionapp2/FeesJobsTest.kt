/*
 * Exercises the fee screens end to end under Robolectric. Each test launches the main activity and
 * seeds data through the settings repository or raw SQL on the Room connection. It then drives the
 * Compose screens and checks the result in the tables, the exported workbooks, the message queue
 * or the started share intents. studentsWithDueFees is the common fixture: two batches with one
 * student each, leaving Asha 400 due and Ravi 800 less a 300 payment, that is 500.
 * receiptsOfThisMonth adds two payments dated now. clickShown picks among repeated labels by
 * position, and sharedImage waits for a saved image and its share intent together.
 */
package com.syst.tuitionapp2

import android.app.Activity
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import app.backup.ReceiptContext
import java.io.File
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.entity.FeeCategoryEntity
import app.entity.FeeType
import app.settings.SettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.time.LocalDate
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ApiServer
import stubs.signin.LocalAccount
import stubs.signin.LocalGoogleSignIn
import org.robolectric.shadows.ShadowToast

/** The fee jobs, each from the program's start through its screen, checked where the job leaves its result. */
@RunWith(RobolectricTestRunner::class)
class FeesJobsTest {

    /**
     * Casts the provided repository to reach its fee-category calls.
     */
    private fun Activity.settings() = component().settingsRepositoryProvider.get() as SettingsRepository

    /**
     * Takes the first value the flow emits, the current categories, and blocks until it arrives.
     */
    private fun Activity.categories(): List<FeeCategoryEntity> = runBlocking { settings().getAllFeeCategories().first() }

    /** Clicks the index-th node (from the end when negative) that shows the text or description. */
    private fun Activity.clickShown(text: String, index: Int) {
        // Matches nodes whose Text equals the text or whose content description contains it, in
        // the order nodes() returns them.
        val shown = nodes().filter {
            it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true ||
                it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        }
        // A negative index counts from the end, so with three matches -1 picks index 2. An index
        // out of range fails the test.
        var node: SemanticsNode? = shown[if (index < 0) shown.size + index else index]
        // Climbs to the nearest clickable ancestor, because the text may sit inside a clickable
        // row. The !! fails if the root is passed without finding one.
        while (SemanticsActions.OnClick !in node!!.config) node = node.parent
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // A frame runs after the click so its effect is shown before the next step.
        frame()
    }

    @Test
    fun feeCategoriesAreAddedEditedAndDeleted() {
        val activity = launchMainActivity()
        // Default is inserted first, so SQLite gives it id 1, which the later assertions rely on.
        runBlocking { activity.settings().insertFeeCategory(null, "Default", FeeType.Monthly, 0.0) }
        activity.navigateTo("FeeCategorySettingsScreen")
        activity.waitForText("Default")

        activity.click("Add")
        activity.type("Category Name", "Tuition")
        activity.type("Amount", "1500")
        activity.click("Save")
        activity.waitForText("Tuition")
        // Categories are listed in insertion order with their amounts, and the typed 1500 is
        // stored as 1500.0.
        assertEquals(listOf("Default" to 0.0, "Tuition" to 1500.0), activity.categories().map { it.feeCategoryName to it.defaultAmount })

        // Index 1 is the second Edit, on Tuition's row; index 0 would edit Default.
        activity.clickShown("Edit", 1)
        activity.type("Category Name", "Tuition Fee")
        activity.click("Save")
        activity.waitForText("Tuition Fee")
        // Tuition keeps its 1500 when only the name is edited.
        val tuition = activity.categories().single { it.feeCategoryId != 1 }
        assertEquals("Tuition Fee" to 1500.0, tuition.feeCategoryName to tuition.defaultAmount)

        // The second Delete asks for confirmation. The confirming Delete is the last one shown, so
        // it is picked with -1.
        activity.clickShown("Delete", 1)
        activity.clickShown("Delete", -1)
        waitUntil("the category deleted") { activity.categories().size == 1 }
        // Only id 1, Default, remains.
        assertEquals(listOf(1), activity.categories().map { it.feeCategoryId })
    }

    @Test
    fun theDefaultCategoryIsKeptAndACategoryNeedsANameAndAnAmount() {
        val activity = launchMainActivity()
        runBlocking { activity.settings().insertFeeCategory(null, "Default", FeeType.Monthly, 0.0) }
        activity.navigateTo("FeeCategorySettingsScreen")
        activity.waitForText("Default")
        // Deletes on Default's row and confirms. The app refuses with a toast and keeps the row.
        activity.clickShown("Delete", 0)
        activity.clickShown("Delete", -1)
        assertEquals("You can't delete Default Fee Category.", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Default"), activity.categories().map { it.feeCategoryName })

        activity.click("Add")
        activity.click("Save")
        activity.waitForText("Category Name Required")
        activity.type("Category Name", "Books")
        // "12a" does not parse as a number, so the amount is reported as missing.
        activity.type("Amount", "12a")
        activity.click("Save")
        activity.waitForText("Amount Required")
        // Neither failed save added a category.
        assertEquals(1, activity.categories().size)
    }

    /**
     * Runs the statements in order on a writable connection, inside one transaction, and blocks
     * until they finish.
     */
    private fun Activity.sql(vararg statements: String) = runBlocking {
        performSuspending(component().mainDatabaseProvider.get() as RoomDatabase, false, true) { connection ->
            statements.forEach { connection.execSQL(it) }
        }
    }

    /**
     * The milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 86_400_000L
    /**
     * 40 days before the test starts, in epoch milliseconds. Since no month has more than 31 days,
     * a receipt of this date always falls in an earlier month.
     */
    private val past = System.currentTimeMillis() - 40 * day

    /** Two batches with a student each: Asha owes 400 in Maths, Ravi 800 less a 300 payment in Physics. */
    private fun Activity.studentsWithDueFees() = sql(
        "INSERT INTO FeeCategory VALUES (1, 'Default', 0, 0)",
        "INSERT INTO Batch VALUES (1, 0, 'Maths', 1, 400, 3), (2, 1, 'Physics', 1, 800, 3)",
        "INSERT INTO Student (studentId, name, gender, mobileW, mobileT, rollNumber, status) VALUES " +
            "(1, 'Asha', 1, '9000000001', '9000000002', '1', 1), (2, 'Ravi', 0, '9000000003', '9000000004', '2', 1)",
        "INSERT INTO BatchStudentRelation VALUES (1, 1, 1, $past, NULL, 3, 400), (2, 2, 2, $past, NULL, 3, 800)",
        "INSERT INTO FeeStudentRelation VALUES (1, 1, 1, 1, 1, 3, 400, 0, 1, $past, NULL, NULL, NULL), " +
            "(2, 1, 2, 2, 2, 3, 800, 0, 1, $past, NULL, NULL, NULL)",
        "INSERT INTO FeeReceipt VALUES (1, 2, 2, 2, 'R-1', $past, 0, NULL)",
        "INSERT INTO FeePayment VALUES (1, 1, 2, 2, 2, 2, NULL, NULL, NULL, NULL, 300, 0)",
    )

    @Test
    fun dueFeesAreFilteredByBatchSortedAndSearched() {
        val activity = launchMainActivity()
        activity.studentsWithDueFees()
        activity.navigateTo("DueFeeListScreen")
        activity.waitForText("Asha").waitForText("Ravi")
        // Ravi's due is 800 − 300 = 500 and Asha's is 400, both shown in rupees.
        assertTrue(activity.shownTexts().toString(), "₹500" in activity.shownTexts() && "₹400" in activity.shownTexts())

        activity.click("Filter")
        activity.clickShown("Fees", -1)
        activity.clickShown("Physics", -1)
        activity.clickShown("Apply filter", -1)
        // Filtering to Physics leaves only Ravi, and the wait ends once Asha is gone.
        waitUntil("only Ravi shown") { "Asha" !in activity.shownTexts() }
        assertTrue("Ravi" in activity.shownTexts())

        activity.click("Filter")
        activity.clickShown("All batches", -1)
        activity.clickShown("Apply filter", -1)
        activity.waitForText("Asha")
        val shown = activity.shownTexts()
        // With the sort set to Fees, Ravi's 500 is listed above Asha's 400.
        assertTrue("Fees sorts the larger due first: $shown", shown.indexOf("Ravi") < shown.indexOf("Asha"))

        // The top bar's search button, after its back button: the count and total are the match's.
        activity.clickNode(activity.nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }[1])
        // The search matches regardless of case: "Asha" has "As" but not "as", yet it is still
        // found.
        activity.type(activity.getString(R.string.search_by_name), "as")
        // The message lambda lists the shown texts if the wait times out.
        waitUntil({ "only Asha in ${activity.shownTexts()}" }) { "Ravi" !in activity.shownTexts() }
        assertTrue(activity.shownTexts().containsAll(listOf("Asha", "No. of students: 1", "Total due amount: ₹400")))
    }

    @Test
    fun dueFeesAreExportedToExcel() {
        val activity = launchMainActivity()
        activity.studentsWithDueFees()
        activity.navigateTo("DueFeeListScreen")
        activity.waitForText("Ravi")
        activity.click("Export")
        // Waits for the workbook file before opening it.
        waitUntil("the due-fee sheet written") { activity.documents("ExcelFiles/ZensaVik").isNotEmpty() }
        val sheet = HSSFWorkbook(activity.documents("ExcelFiles/ZensaVik").single().inputStream()).getSheetAt(0)
        // Row 0 is the header. Each data row pairs the name in column 0 with the due in column 4,
        // both read as text.
        val rows = (1..sheet.lastRowNum).map { sheet.getRow(it).getCell(0).stringCellValue to sheet.getRow(it).getCell(4).stringCellValue }
        // Dues are written as decimal text: 400.0, and 800 − 300 = 500.0 for Ravi. They are
        // compared as sets, so row order is not checked.
        assertEquals(setOf("Asha" to "400.0", "Ravi" to "500.0"), rows.toSet())
    }

    @Test
    fun dueFeeRemindersQueueInTheMessageSenderOrGoOneByWhatsApp() {
        val activity = launchMainActivity()
        activity.studentsWithDueFees()
        activity.navigateTo("DueFeeListScreen")
        activity.waitForText("Ravi")
        // SMS fills the shared message queue rather than sending anything, and the queue is read
        // straight from the receipt context.
        activity.click("SMS")
        // The !! fails the test if the click left no queue data.
        val queue = (activity.component().receiptContextProvider.get() as ReceiptContext).messageScreenData.value!!
        assertEquals(false, queue.isWhatsApp)
        // Each reminder goes to the student's mobileT number.
        assertEquals(setOf("Asha" to "9000000002", "Ravi" to "9000000004"), queue.list.map { it.name to it.number }.toSet())
        // Ravi's message carries his due as 500.0/-.
        assertTrue(queue.list.single { it.name == "Ravi" }.message.contains("500.0/-"))
        // The click also opens the reminders screen.
        activity.waitForText("Due Fee Reminders")

        activity.navigateTo("DueFeeListScreen")
        activity.waitForText("Ravi")
        activity.click("Ravi")
        // The last "WhatsApp" node is the dialog's button for Ravi.
        activity.clickShown("WhatsApp", -1)
        val intent = shadowOf(activity.application).nextStartedActivity
        assertEquals("com.whatsapp", intent.`package`)
        // The WhatsApp intent uses his mobileW number, unlike the SMS queue.
        assertTrue(intent.data.toString(), intent.data.toString().contains("phone=9000000003"))
    }

    /** Beside Ravi's receipt of 40 days ago, one of today for each student. */
    private fun Activity.receiptsOfThisMonth() {
        // Taken once, so both new receipts share the same time of today.
        val now = System.currentTimeMillis()
        // Builds on the due-fee fixture, so Ravi's R-1 of 40 days ago stays in place.
        studentsWithDueFees()
        // Adds R-2, Asha's 250 in Maths, and R-3, Ravi's 200 in Physics, both dated now.
        sql(
            "INSERT INTO FeeReceipt VALUES (2, 1, 1, 1, 'R-2', $now, 0, NULL), (3, 2, 2, 2, 'R-3', $now, 0, NULL)",
            "INSERT INTO FeePayment VALUES (2, 2, 1, 1, 1, 1, NULL, NULL, NULL, NULL, 250, 0), (3, 3, 2, 2, 2, 2, NULL, NULL, NULL, NULL, 200, 0)",
        )
    }

    @Test
    fun collectedFeesAreShownForTheMonthAndTheBatch() {
        val activity = launchMainActivity()
        activity.receiptsOfThisMonth()
        activity.navigateTo("CollectedFeeListScreen")
        activity.waitForText("Maths · R-2").waitForText("Physics · R-3")
        // This month's collections total 250 + 200 = 450. R-1, 40 days old, falls in an earlier
        // month and is left out.
        assertTrue(activity.shownTexts().toString(), "Collected fees: ₹450" in activity.shownTexts() && "Physics · R-1" !in activity.shownTexts())

        activity.click("Filter")
        activity.clickShown("Physics", -1)
        activity.clickShown("Apply filter", -1)
        waitUntil("only Physics shown") { "Maths · R-2" !in activity.shownTexts() }
        // With only Physics shown, the total is R-3's 200.
        assertTrue(activity.shownTexts().toString(), "Collected fees: ₹200" in activity.shownTexts())
    }

    @Test
    fun collectedFeesAreExportedToExcel() {
        val activity = launchMainActivity()
        activity.receiptsOfThisMonth()
        activity.navigateTo("CollectedFeeListScreen")
        activity.waitForText("Physics · R-3")
        activity.click("Export")
        waitUntil("the collected-fee sheet written") { activity.documents("ExcelFiles/CollectedFees").isNotEmpty() }
        val sheet = HSSFWorkbook(activity.documents("ExcelFiles/CollectedFees").single().inputStream()).getSheetAt(0)
        // Column 2 holds the student's name and column 4 the paid amount, both read as text.
        val rows = (1..sheet.lastRowNum).map { sheet.getRow(it).getCell(2).stringCellValue to sheet.getRow(it).getCell(4).stringCellValue }
        // Only this month's receipts are exported, so R-1's 300 is absent.
        assertEquals(setOf("Asha" to "250.0", "Ravi" to "200.0"), rows.toSet())
    }

    @Test
    fun theDashboardsDueFeeCardSumsTheDuesAndOpensTheFeeLists() {
        // Starts the stub API server on the port of the configured base URL. The finally block
        // stops it whatever the outcome.
        val server = ApiServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).port)
        try {
            // Sets the local account's paid-until date a year ahead before the app signs in.
            server.setPaidUntilForTest(LocalAccount.uid(), LocalDate.now().plusYears(1).toString())
            val activity = launchMainActivity()
            activity.studentsWithDueFees()
            activity.waitForText(activity.getString(R.string.sign_in_with_google)).click(activity.getString(R.string.sign_in_with_google))
            // The sign-in click starts an activity for result, which the next line answers with
            // the stubbed Google sign-in result.
            val request = checkNotNull(shadowOf(activity).nextStartedActivityForResult)
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, LocalGoogleSignIn.resultIntent())
            // Asha owes 400 and Ravi 800 less 300.
            activity.waitForText(activity.getString(R.string.overview)).waitForText("₹900")
            activity.click(activity.getString(R.string.due_fees_summery))
            activity.waitForText("Asha").waitForText("Ravi")
            (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            // After the back press returns to the dashboard, the collected-fee card opens a list
            // with nothing collected this month, because R-1 is 40 days old.
            activity.waitForText(activity.getString(R.string.overview)).click(activity.getString(R.string.collected_fees))
            activity.waitForText("Collected fees: ₹0")
        } finally {
            server.stop()
        }
    }

    @Test
    fun aReceiptIsSharedAsAnImage() {
        val activity = launchMainActivity()
        activity.receiptsOfThisMonth()
        activity.navigateTo("CollectedFeeListScreen")
        activity.waitForText("Maths · R-2")
        activity.click("Asha")
        activity.click("Image")
        // Waits for the single image saved in Fee Receipts and the share intent that followed it.
        val (file, intent) = activity.sharedImage("Fee Receipts")
        assertTrue(file.name.endsWith("_fee_receipt.png"))
        // The image goes to WhatsApp with a jid built from Asha's mobileW number.
        assertEquals("com.whatsapp" to "9000000001@s.whatsapp.net", intent.`package` to intent.getStringExtra("jid"))
        // The stream Uri ends with the saved file's name, which ties the share to that file.
        assertTrue(intent.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM).toString().endsWith(file.name))
    }

    @Test
    fun aDueFeeReminderIsSharedAsAnImage() {
        val activity = launchMainActivity()
        activity.studentsWithDueFees()
        activity.navigateTo("DueFeeListScreen")
        activity.waitForText("Ravi")
        activity.click("Ravi")
        activity.click("Image")
        val (file, intent) = activity.sharedImage("Due Reminders")
        assertTrue(file.name.endsWith("_due_reminder.png"))
        // The jid uses Ravi's mobileW number.
        assertEquals("com.whatsapp" to "9000000003@s.whatsapp.net", intent.`package` to intent.getStringExtra("jid"))
        assertTrue(intent.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM).toString().endsWith(file.name))
    }

    /**
     * Lists the receipt code and paid amount of every payment on the student's receipts, read on a
     * read-only connection outside a transaction.
     */
    private fun Activity.paymentsOf(studentId: Int): List<Pair<String, Double>> = runBlocking {
        performSuspending(component().mainDatabaseProvider.get() as RoomDatabase, true, false) { connection ->
            connection.prepare("SELECT receiptNo, paidAmount FROM FeeReceipt JOIN FeePayment USING (feeReceiptId) WHERE FeeReceipt.studentId = $studentId").use {
                // step() advances one row until none remain. Column 0 is the code and column 1 the
                // amount.
                buildList { while (it.step()) add(it.getText(0) to it.getDouble(1)) }
            }
        }
    }

    @Test
    fun aFeeIsCollectedWithTheNextReceiptCodeAndItsReceiptEdited() {
        val activity = launchMainActivity()
        activity.studentsWithDueFees()
        // Asha in Maths, as the due fees' dialog opens her.
        activity.navigateTo("BatchStudentRelationDisplayScreen", "1")
        activity.click(activity.getString(R.string.add_fee))
        // R-1 is already taken, so the next receipt code offered is R-2.
        activity.waitForText("R-2")
        activity.type("Amount", "150")
        activity.click("Save")
        waitUntil("the receipt saved") { activity.paymentsOf(1).isNotEmpty() }
        // A single payment of 150 is recorded under R-2.
        assertEquals(listOf("R-2" to 150.0), activity.paymentsOf(1))

        // Saving goes back to her in the batch, with the receipt listed: it is edited from there.
        activity.click(activity.getString(R.string.edit_receipt))
        // The edit form opens showing the paid 150.0.
        activity.waitForText("150.0")
        activity.type("Amount", "200")
        activity.click("Save")
        // The same receipt now holds 200, and no second payment has been added.
        waitUntil("the receipt edited") { activity.paymentsOf(1) == listOf("R-2" to 200.0) }
        activity.waitForText(activity.getString(R.string.add_fee))
        activity.navigateTo("DueFeeListScreen")
        // Asha's due drops to 400 − 200 = 200.
        activity.waitForText("₹200")
    }

    /**
     * Lists the payments on fee row 3, the installment fee that aFeeIsCollectedByInstallments
     * inserts.
     */
    private fun Activity.installmentPayments(): List<List<Any?>> = runBlocking {
        performSuspending(component().mainDatabaseProvider.get() as RoomDatabase, true, false) { connection ->
            connection.prepare("SELECT installmentId, installmentAsString, paidAmount FROM FeePayment WHERE feeStudentRelationId = 3").use {
                // The installment id is read as a Long and narrowed to an Int so it compares equal
                // to the asserted 2.
                buildList { while (it.step()) add(listOf(it.getLong(0).toInt(), it.getText(1), it.getDouble(2))) }
            }
        }
    }

    @Test
    fun aFeeIsCollectedByInstallments() {
        val activity = launchMainActivity()
        activity.studentsWithDueFees()
        // Beside her one-time fee, Asha pays 1000 in two installments in Maths.
        activity.sql(
            "INSERT INTO FeeStudentRelation VALUES (3, 1, 1, 1, 1, 2, 1000, 0, 1, $past, NULL, NULL, NULL)",
            "INSERT INTO Installment VALUES (1, 3, 'Installment #1', 500, $past), (2, 3, 'Installment #2', 500, ${past + 60 * day})",
        )
        // Opens Asha in Maths, whose fees now include the installment fee.
        activity.navigateTo("BatchStudentRelationDisplayScreen", "1")
        activity.click(activity.getString(R.string.add_fee))
        activity.waitForText("Add Fee")
        activity.click("Add Fee")
        activity.click("Fee item")
        // The fee item's label shows its amount with grouping, so 1000 appears as ₹1,000.
        activity.click("Default Installment ₹1,000")
        activity.click("Selected installment")
        // Picks the second installment, due 40 days back plus 60, that is 20 days ahead.
        activity.click("Installment #2")
        activity.type("Paid amount", "500")
        activity.click("Save")
        waitUntil("the installment paid") { activity.installmentPayments().isNotEmpty() }
        // One payment of 500, tied to installment 2 by both its id and its name.
        assertEquals(listOf(listOf(2, "Installment #2", 500.0)), activity.installmentPayments())
    }
}

/** The image that the job saved in Download/<app name>/folder, once there, and the WhatsApp share it started. */
private fun Activity.sharedImage(folder: String): Pair<File, android.content.Intent> {
    // The first wait is for the image file. The second peeks at the application's started
    // activities without taking the intent off the queue.
    waitUntil("the image in $folder") { documents(folder).isNotEmpty() }
    waitUntil("the image shared") { shadowOf(application).peekNextStartedActivity() != null }
    // single() expects exactly one image, and nextStartedActivity then takes the share intent off
    // the queue.
    return documents(folder).single() to shadowOf(application).nextStartedActivity
}
