/*
 * Runs each batch job through the activity and its screens. Each test seeds the database directly
 * and checks what the job wrote: table rows, an exported sheet or the intents it started. The
 * helpers at the bottom of the file use Room's performSuspending, with write in a writable
 * transaction and read read-only, both blocking the test thread through runBlocking. Seeding
 * usually goes insertBatch, insertStudent, insertRelation, then insertAttendance, because
 * insertAttendance looks up the membership that insertRelation made. Screens are reached with
 * navigateTo and driven by visible text, with clickNode and openMenu for icons that show none.
 */
package com.syst.tuitionapp2

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.dao.DaoQueryCallable
import android.app.DatePickerDialog
import android.content.DialogInterface
import org.robolectric.shadows.ShadowDialog
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.backup.DateUtils
import app.entity.AttendanceEntity
import app.entity.AttendanceStatus
import app.entity.BatchEntity
import app.entity.BatchStudentRelationEntity
import app.entity.FeeType
import app.entity.Gender
import app.entity.Status2
import app.entity.StudentEntity
import java.util.Date
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import com.syst.tuitionapp2.data.local.MainDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The batch jobs (18 to 24), each from the program's start through its screen, checked where the
// job leaves its result.
@RunWith(RobolectricTestRunner::class)
class BatchesJobsTest {

    @Test
    fun browsesTheActiveAndTheClosedBatches() {
        val activity = launchMainActivity()
        // The batches list opens on the active ones; the close_batch tab swaps to the closed ones.
        activity.insertBatch("Morning", Status2.Active)
        activity.insertBatch("Old evening", Status2.Close)
        activity.navigateTo("BatchesScreen")
        activity.waitForText("Morning")
        // If the closed batch leaks into the active list, the failure message shows every text on
        // screen.
        assertFalse(activity.shownTexts().toString(), "Old evening" in activity.shownTexts())
        activity.click(activity.getString(R.string.close_batch))
        activity.waitForText("Old evening")
        assertFalse("Morning" in activity.shownTexts())
    }

    @Test
    fun showsABatchsInfoAndDeletesIt() {
        val activity = launchMainActivity()
        val batchId = activity.insertBatch("Morning")
        val asha = activity.insertStudent("Asha")
        activity.insertRelation(batchId, asha)
        // This membership ended a day ago (86,400,000 ms), so it counts as finished rather than
        // running.
        activity.insertRelation(batchId, activity.insertStudent("Ravi"), end = Date(System.currentTimeMillis() - 86_400_000L))
        activity.insertAttendance(batchId, asha, AttendanceStatus.Present, Date())
        activity.navigateTo("BatchesScreen")
        activity.waitForText("Morning")
        activity.click("Morning")
        activity.waitForText(activity.getString(R.string.students_summery))
        // One student still in the batch, one whose membership ended, and the day's one mark.
        activity.waitForText("1 / 0 / 0 / 0")
        val figures = activity.shownTexts()
        // The four texts after the summary heading are count, label, count, label: one running
        // membership and one finished.
        val summary = figures.indexOf(activity.getString(R.string.students_summery))
        assertEquals(listOf("1", activity.getString(R.string.running), "1", activity.getString(R.string.finished)), figures.subList(summary + 1, summary + 5))

        activity.openMenu()
        activity.click(activity.getString(R.string.delete_batch))
        activity.click(activity.getString(R.string.delete))
        // batches() comes back empty once the delete is written.
        waitUntil("the batch deleted") { activity.batches().isEmpty() }
        // The batch's memberships are deleted with it: no BatchStudentRelation row is left.
        assertEquals(0, activity.read { it.prepare("SELECT COUNT(*) FROM BatchStudentRelation").use { s -> s.step(); s.getLong(0) } })
        activity.waitForText(activity.getString(R.string.active_batches))
    }

    @Test
    fun closesABatchAtTheChosenDateThenActivatesIt() {
        val activity = launchMainActivity()
        val batchId = activity.insertBatch("Morning")
        val relationId = activity.insertRelation(batchId, activity.insertStudent("Asha"))
        activity.navigateTo("BatchInfoScreen", "$batchId")
        activity.waitForText("Morning")
        activity.openMenu()
        activity.click(activity.getString(R.string.close))
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2024, 2, 15) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Reading a NULL endDate as a long gives 0, so the wait below also holds until an end date
        // is written. DatePickerDialog counts months from 0, so updateDate(2024, 2, 15) above
        // means 15 March 2024, as the assertion expects.
        val end = { activity.read { it.prepare("SELECT endDate FROM BatchStudentRelation WHERE batchStudentRelationId = $relationId").use { s -> s.step(); s.getLong(0) } } }
        waitUntil("the batch closed") { activity.batches().single().batchStatus == Status2.Close && end() != 0L }
        assertEquals("15/03/2024", DateUtils.formatDate("dd/MM/yyyy", Date(end())))

        // Closing goes back from the batch.
        waitUntil("back from the batch") { "Morning" !in activity.shownTexts() }
        // Closing left the batch's screen, so the test opens it again to reactivate it.
        activity.navigateTo("BatchInfoScreen", "$batchId")
        activity.waitForText(activity.getString(R.string.close))
        activity.openMenu()
        activity.click(activity.getString(R.string.active))
        // Reactivating changes only the status; the wait ends when the single batch is Active
        // again.
        waitUntil("the batch active again") { activity.batches().single().batchStatus == Status2.Active }
    }

    @Test
    fun exportsABatchsMonthlyAttendanceToExcel() {
        val activity = launchMainActivity()
        val batchId = activity.insertBatch("Morning")
        val asha = activity.insertStudent("Asha")
        activity.insertRelation(batchId, asha)
        // firstDayOfMonth and addDays are DateUtils extensions, hence the run blocks.
        val firstOfMonth = DateUtils.run { Date().firstDayOfMonth() }
        // The first student is present on day 1 and absent on day 2; every other day has no mark.
        activity.insertAttendance(batchId, asha, AttendanceStatus.Present, firstOfMonth)
        activity.insertAttendance(batchId, asha, AttendanceStatus.Absent, DateUtils.run { firstOfMonth.addDays(1) })
        activity.navigateTo("BatchInfoScreen", "$batchId")
        activity.waitForText("Morning")
        activity.click(activity.getString(R.string.download))
        // One file under ExcelFiles/AttendanceReport means the export has finished.
        waitUntil("the sheet written") { activity.documents("ExcelFiles/AttendanceReport").size == 1 }
        // Read as the .xls format with HSSFWorkbook; only the first sheet is checked.
        val sheet = HSSFWorkbook(activity.documents("ExcelFiles/AttendanceReport").single().inputStream()).getSheetAt(0)
        val header = sheet.getRow(0).map { it.stringCellValue }
        val row = sheet.getRow(1).map { it.stringCellValue }
        // Days in the current month, taken from the last day's dd; for example, 30 in April.
        val days = DateUtils.run { firstOfMonth.lastDayOfMonth() }.let { DateUtils.formatDate("dd", it).toInt() }
        // One name column, one column per day as 01, 02 and so on, then five totals; for April
        // that is 1 + 30 + 5 = 36 cells.
        assertEquals(listOf("Student Name") + (1..days).map { "%02d".format(it) } + listOf("P", "A", "L", "H", "-"), header)
        // Day 1 is P, day 2 is A and every other day is a dash. The totals read P 1, A 1, L 0, H
        // 0, then days - 2 unmarked days; in April that is 28 dashes and a last total of 28.
        assertEquals(listOf("Asha", "P", "A") + List(days - 2) { "-" } + listOf("1", "1", "0", "0", "${days - 2}"), row)
    }

    @Test
    fun shiftsTheSelectedStudentsToAnotherBatchWithTheFeePlan() {
        val activity = launchMainActivity()
        val morning = activity.insertBatch("Morning")
        val evening = activity.insertBatch("Evening")
        // Three students, each joined to the morning batch; destructuring gives their ids in list
        // order.
        val (asha, ravi, mina) = listOf("Asha", "Ravi", "Mina").map { activity.insertStudent(it).also { id -> activity.insertRelation(morning, id) } }
        // A monthly fee category at 1500.0, whose id the new fee rows should carry.
        val category = activity.insertCategory(app.entity.FeeCategoryEntity(null, "Tuition", FeeType.Monthly, 1500.0))
        activity.navigateTo("BatchInfoScreen", "$morning")
        activity.waitForText("Morning")
        activity.openMenu()
        activity.click(activity.getString(R.string.shift_batch))
        activity.waitForText("Mina")
        activity.pick(activity.getString(R.string.batch), "Evening")
        // Only the first two students are selected; the third must stay in the morning batch.
        activity.click("Asha")
        activity.click("Ravi")
        activity.scrollUntilShown(activity.getString(R.string.add_fee_item))
        activity.click(activity.getString(R.string.add_fee_item))
        activity.pick(activity.getString(R.string.select_fee_category), "Tuition")
        activity.scrollUntilShown(activity.getString(R.string.shift_students))
        activity.click(activity.getString(R.string.shift_students))

        // Two FeeStudentRelation rows, one per shifted student, show that the shift has been
        // written.
        waitUntil("the students shifted") { activity.rows("SELECT feeCategoryId FROM FeeStudentRelation").size == 2 }
        val today = DateUtils.formatDate("dd/MM/yyyy", Date())
        val tomorrow = DateUtils.formatDate("dd/MM/yyyy", DateUtils.run { Date().addDays(1) })
        // The shifted students' morning memberships end today, the unselected one stays open with
        // a null end, and each shifted student gets an open evening membership. As the expected
        // values show, the rows helper gives dates as dd/MM/yyyy text.
        assertEquals(
            listOf(
                listOf("$morning", "$asha", today), listOf("$morning", "$ravi", today), listOf("$morning", "$mina", null),
                listOf("$evening", "$asha", null), listOf("$evening", "$ravi", null),
            ),
            activity.rows("SELECT batchId, studentId, endDate FROM BatchStudentRelation ORDER BY batchId, studentId"),
        )
        // The new memberships start the day after the old ones end.
        assertEquals(listOf(tomorrow, tomorrow), activity.rows("SELECT joinDate FROM BatchStudentRelation WHERE batchId = $evening").map { it[0] })
        // Each fee row takes the category's 1500.0 as its amount and starts on the new
        // membership's first day.
        assertEquals(
            listOf(listOf("$category", "$asha", "$evening", "1500.0", tomorrow), listOf("$category", "$ravi", "$evening", "1500.0", tomorrow)),
            activity.rows("SELECT feeCategoryId, studentId, batchId, feeAmount, feeStartFromDate FROM FeeStudentRelation ORDER BY studentId"),
        )
    }

    @Test
    fun aShiftGivesEachStudentTheInstallmentPlanAndKeepsTheOldBatchsHistory() {
        val activity = launchMainActivity()
        val morning = activity.insertBatch("Morning")
        val evening = activity.insertBatch("Evening")
        val asha = activity.insertStudent("Asha")
        val ravi = activity.insertStudent("Ravi")
        val ashaRelation = activity.insertRelation(morning, asha)
        activity.insertRelation(morning, ravi)
        val category = activity.insertCategory(app.entity.FeeCategoryEntity(null, "Course", FeeType.Installment, 0.0))
        // Calls the repository directly, without the screen, so the dates and the installment plan
        // can be set exactly.
        val repository = activity.component().batchRelationRepositoryProvider.get() as app.batch3.BatchRelationRepository
        // The old membership ends on 31 January 2025 and the new one starts the next day.
        val finish = DateUtils.parseDate("31/01/2025", "dd/MM/yyyy")
        val join = DateUtils.parseDate("01/02/2025", "dd/MM/yyyy")
        val plan = app.fees.dto.InstallmentDto(
            feeCategoryId = category, feeType = FeeType.Installment, fromDate = "01/02/2025",
            installments = listOf(app.fees.dto.InstallmentState(amount = "2000", date = "10/02/2025"), app.fees.dto.InstallmentState(amount = "1500", date = "10/03/2025")),
        )
        val student = app.student.StudentBatchItem(asha, "Asha", null, morning, ashaRelation, Date(0L), null)
        // Only the first student is shifted; the target batch is looked up by name among the
        // stored batches.
        runBlocking { repository.shiftStudents(listOf(student), finish, activity.batches().first { it.batchName == "Evening" }, join, listOf(plan)) }

        // Ordered by id: the two original memberships, with the second untouched, then the first
        // student's new one.
        assertEquals(
            listOf(listOf("$morning", "$asha", "31/01/2025"), listOf("$morning", "$ravi", null), listOf("$evening", "$asha", null)),
            activity.rows("SELECT batchId, studentId, endDate FROM BatchStudentRelation ORDER BY batchStudentRelationId"),
        )
        assertEquals(listOf(listOf("01/02/2025")), activity.rows("SELECT joinDate FROM BatchStudentRelation WHERE batchId = $evening"))
        // Both installments belong to the first student's evening fee row, with the plan's amounts
        // and due dates in order.
        assertEquals(
            listOf(listOf("$asha", "$evening", "2000.0", "10/02/2025"), listOf("$asha", "$evening", "1500.0", "10/03/2025")),
            activity.rows("SELECT f.studentId, f.batchId, i.installmentAmount, i.installmentDueDate FROM Installment i JOIN FeeStudentRelation f USING (feeStudentRelationId) ORDER BY i.installmentId"),
        )
    }

    @Test
    fun aStudentInABatchShowsTheAttendanceAndReceiptsSharesDeletesAndRestoresOneAndIsEditedFinishedRunAndLeavesTheBatch() {
        val activity = launchMainActivity()
        val batchId = activity.insertBatch("Morning")
        val evening = activity.insertBatch("Evening")
        val asha = activity.insertStudent("Asha")
        val relation = activity.insertRelation(batchId, asha)
        activity.insertAttendance(batchId, asha, AttendanceStatus.Present, Date())
        val category = activity.insertCategory(app.entity.FeeCategoryEntity(null, "Tuition", FeeType.Monthly, 1500.0))
        val fees = activity.component().studentRepositoryProvider.get() as app.fees.installment.FeeRepositoryImpl
        // Gives the membership a fee from the category, with a fee amount of 1500 from 01/01/2025.
        runBlocking { fees.saveFeeStudent(asha, relation, batchId, batchId, Date(), listOf(app.fees.dto.InstallmentDto(feeCategoryId = category, feeAmount = "1500", fromDate = "01/01/2025"))) }
        // Exactly one fee row is expected; its id ties the payment below to it.
        val feeRelation = activity.rows("SELECT feeStudentRelationId FROM FeeStudentRelation").single()[0]!!.toInt()
        // The receipt and its 1200.0 payment go in one write; the payment points at the receipt's
        // new id.
        activity.write { c ->
            val receipt = fees.dao.feeCategoryFlow.insertAndReturnId(c, app.entity.FeeReceiptEntity(null, relation, batchId, asha, "R-7", Date(), app.entity.PaymentMode.entries[0], null)).toInt()
            fees.dao.feePaymentFlow.insert(c, app.entity.FeePaymentEntity(null, receipt, relation, batchId, asha, feeRelation, null, null, null, null, 1200.0, 0.0))
        }
        // Each receipt joined with its payment; the rows are compared before the delete and after
        // the restore.
        val receipts = "SELECT r.feeReceiptId, r.receiptNo, p.paidAmount FROM FeeReceipt r JOIN FeePayment p USING (feeReceiptId)"
        val stored = activity.rows(receipts)

        activity.navigateTo("BatchStudentRelationDisplayScreen", "$relation")
        // The receipts, the attendance and the fees load each on their own.
        activity.waitForText("R-7").waitForText("Tuition: 1,500").waitForText("Present 1   Absent 0")
        activity.click(activity.getString(R.string.share))
        // Sharing must both write an image under Fee Receipts and start an activity.
        waitUntil("the receipt image shared") { activity.documents("Fee Receipts").isNotEmpty() && org.robolectric.Shadows.shadowOf(activity.application).peekNextStartedActivity() != null }
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does.
        val shared = org.robolectric.Shadows.shadowOf(activity.application).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        // The shared stream's URI ends with the name of the one file written.
        assertTrue(shared.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM).toString().endsWith(activity.documents("Fee Receipts").single().name))
        activity.click(activity.getString(R.string.delete))
        activity.clickInDialog(activity.getString(R.string.delete))
        // Deleting the receipt must remove both the receipt and its payment.
        waitUntil("the receipt deleted") { activity.rows("SELECT feeReceiptId FROM FeeReceipt").isEmpty() && activity.rows("SELECT feePaymentId FROM FeePayment").isEmpty() }
        activity.waitForText(activity.getString(R.string.restore)).click(activity.getString(R.string.restore))
        // The restore must bring back the same receipt id, number and paid amount.
        waitUntil("the receipt restored") { activity.rows(receipts) == stored }

        // The menu: the membership edited in place (another batch), finished on a picked day, then running again.
        val membership = "SELECT batchStudentRelationId, batchId, endDate FROM BatchStudentRelation"
        activity.openMenu()
        activity.click(activity.getString(R.string.edit_assigned_batch))
        activity.waitForText(activity.getString(R.string.assign_batch_n_fee)).waitForText("Tuition")
        activity.pick(activity.getString(R.string.select_batch), "Evening")
        activity.click(activity.getString(R.string.save))
        // The message is built from the current rows, so a timeout shows what was stored. The same
        // membership id must now point at the evening batch, still open.
        waitUntil({ "the batch changed: ${activity.rows(membership)}" }) { activity.rows(membership) == listOf(listOf("$relation", "$evening", null)) }
        activity.waitForText("R-7").openMenu()
        activity.click(activity.getString(R.string.mark_as_finish))
        // The dialog's title, then its date field.
        activity.pickDate(activity.getString(R.string.set_finish_date), 1, 2026, 0, 15)
        activity.clickInDialog(activity.getString(R.string.save))
        // The finish date picked above is stored as the end of the same membership.
        waitUntil({ "the end set: ${activity.rows(membership)}" }) { activity.rows(membership) == listOf(listOf("$relation", "$evening", "15/01/2026")) }
        activity.openMenu()
        activity.click(activity.getString(R.string.mark_as_running))
        // Marking the membership as running clears the end date back to null.
        waitUntil({ "the end cleared: ${activity.rows(membership)}" }) { activity.rows(membership) == listOf(listOf("$relation", "$evening", null)) }

        activity.openMenu()
        activity.click(activity.getString(R.string.delete_batch_student_relation))
        activity.clickInDialog(activity.getString(R.string.delete))
        // The relation, its receipts and its fees go in separate writes, one after another: wait for all.
        waitUntil("the student out of the batch") {
            // Every one of the three SELECTs must come back empty.
            listOf("batchStudentRelationId FROM BatchStudentRelation", "feeReceiptId FROM FeeReceipt", "feeStudentRelationId FROM FeeStudentRelation").all { activity.rows("SELECT $it").isEmpty() }
        }
        assertEquals(emptyList<Any>(), activity.rows("SELECT feeReceiptId FROM FeeReceipt") + activity.rows("SELECT feeStudentRelationId FROM FeeStudentRelation"))
    }

    @Test
    fun addsABatchWithItsNameIconAndStatus() {
        val activity = launchMainActivity()
        activity.navigateTo("AddBatchScreen")
        activity.waitForText(activity.getString(R.string.add_batch))
        activity.type(activity.getString(R.string.batch_name), "Morning")
        activity.click("Batch Icon")
        activity.waitForText(activity.getString(R.string.select_icon))
        // The dialog's sixteen icons come after the form's.
        activity.clickNode(activity.nodes().filter { it.shows("Batch Icon") }[1 + 6])
        activity.click(activity.getString(R.string.save))
        waitUntil("the batch saved") { activity.batches().isNotEmpty() }
        // The first batch in an empty database gets id 1, with a zero default fee amount and type.
        assertEquals(listOf(BatchEntity(1, 7, "Morning", Status2.Active, 0.0, 0)), activity.batches())
    }
}

/** Clicks the node, or its clickable ancestor. */
fun Activity.clickNode(node: SemanticsNode) {
    var current: SemanticsNode? = node
    // Walks up the parents until a node has OnClick. With no clickable ancestor the walk reaches
    // null and the !! throws.
    while (SemanticsActions.OnClick !in current!!.config) current = current.parent
    current.config[SemanticsActions.OnClick].action!!.invoke()
    frame()
}

/**
 * The activity's main database, cast to MainDatabase, shared by the helpers below.
 */
fun Activity.database() = component().mainDatabaseProvider.get() as MainDatabase

/**
 * performSuspending with isReadOnly false and inTransaction true: the block runs in one writable
 * transaction, and runBlocking makes the caller wait for its result.
 */
fun <R> Activity.write(block: (SQLiteConnection) -> R): R = runBlocking { performSuspending(database(), false, true, block) }

/**
 * Read-only and outside a transaction; the block's result is returned through runBlocking.
 */
fun <R> Activity.read(block: (SQLiteConnection) -> R): R = runBlocking { performSuspending(database(), true, false, block) }

/**
 * Stores a batch with a zero default fee amount and type, and returns the new row's id as an Int.
 */
fun Activity.insertBatch(name: String, status: Status2 = Status2.Active, icon: Int = 1): Int =
    write { database().feeDaos().feeRelationDetailLoader.insertAndReturnId(it, BatchEntity(null, icon, name, status, 0.0, 0)) }.toInt()

/**
 * Every student gets the same fixed fields apart from the name; returns the new row's id.
 */
fun Activity.insertStudent(name: String): Int = write {
    database().feeDaos().attendanceBatchUpdater.insertAndReturnId(
        it, StudentEntity(null, null, name, null, null, null, Gender.Female, "9000000001", null, null, null, null, null, "1", null, null, Status2.Active),
    )
}.toInt()

/**
 * Goes through the fee repository rather than write. The defaults make a running monthly
 * membership that joined at the epoch with a fee of 0.0.
 */
fun Activity.insertRelation(batchId: Int, studentId: Int, join: Date = Date(0L), end: Date? = null): Int = runBlocking {
    database().feeRepository().insertBatchStudentRelation(BatchStudentRelationEntity(null, batchId, studentId, join, end, FeeType.Monthly, 0.0))
}.toInt()

fun Activity.insertAttendance(batchId: Int, studentId: Int, status: AttendanceStatus, date: Date) {
    // Needs the membership from insertRelation first; if several match, the first row returned
    // supplies the id.
    val relationId = read { it.prepare("SELECT batchStudentRelationId FROM BatchStudentRelation WHERE batchId = $batchId AND studentId = $studentId").use { s -> s.step(); s.getLong(0).toInt() } }
    write { database().feeDaos().installmentLoader.insert(it, AttendanceEntity(null, relationId, studentId, batchId, status, date)) }
}

/** Opens the top bar's menu: the last icon without a description, after back (and search). */
fun Activity.openMenu() {
    // Picks the last node whose content description is a list holding one empty string, so another
    // undescribed icon placed after the menu would be picked instead.
    clickNode(nodes().last { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") })
}

/**
 * The query's result is cast unchecked to a list of batches.
 */
@Suppress("UNCHECKED_CAST")
fun Activity.batches(): List<BatchEntity> = read(DaoQueryCallable(20)) as List<BatchEntity>
