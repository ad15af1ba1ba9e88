/*
 * Drives the exam screens end to end under Robolectric. Each test launches the main activity and
 * seeds a batch, students and exams through the database helpers at the foot of the file. It then
 * clicks and types through the Compose semantics tree. The outcome is checked in the exam and
 * marks rows, the started intents or the saved result sheet files. The seeding and reading helpers
 * are called on the launched activity, so every test launches it before anything else.
 */
package com.syst.tuitionapp2

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.backup.DateUtils
import androidx.compose.ui.semantics.SemanticsActions.OnClick
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.SemanticsProperties.EditableText
import androidx.compose.ui.semantics.SemanticsProperties.Text
import app.dao.DaoQueryCallable
import app.dao.EntityInserter
import app.entity.ExamContainerEntity
import app.entity.ExamEntity
import app.db.DatabaseQueryFunction
import java.io.File
import java.util.Calendar
import java.time.LocalDate
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.ApiServer
import stubs.signin.LocalAccount
import stubs.signin.LocalGoogleSignIn

// Create an exam, take its marks and share its results, browse the exams.
@RunWith(RobolectricTestRunner::class)
class ExamsJobsTest {
    /**
     * Calls idle() after every test, so work queued by a test's last step runs within that test
     * rather than in the next one.
     */
    @org.junit.After
    fun settle() = idle()

    @Test
    fun createsAnExamForABatchFromTheExamList() {
        // The activity is launched first, because insertBatch and the other seeding helpers are
        // called on it.
        val activity = launchMainActivity()
        // The returned batch id is kept to check later that the saved exam belongs to this batch.
        val batchId = activity.insertBatch("Maths")
        activity.navigateTo("ExamsListScreen")
        activity.waitForText("Exams")
        activity.click("Add exam")
        // Waiting for the batch name means the add-exam form has loaded the batch just inserted
        // before its fields are typed into.
        activity.waitForText("Maths")
        activity.type("Exam topic", "Algebra")
        activity.type("Maximum marks", "50")
        activity.click("Save")
        // The new exam opens on its own screen, to take its marks.
        waitUntil("the exam saved") { activity.exams().isNotEmpty() }
        // The form was given no date, so the exam is expected to carry today's, formatted as the
        // screen shows it.
        val today = DateUtils.formatDate("dd/MM/yyyy", Date())
        activity.waitForText("Maths, $today, Maximum marks 50")
        // single() also fails if Save wrote more or fewer than one exam row.
        val exam = activity.exams().single()
        assertEquals(batchId, exam.batchId)
        assertEquals("Algebra", exam.examTopic)
        // The delta is zero, so the typed "50" must be stored as exactly 50.0.
        assertEquals(50.0, exam.examMaxMarks, 0.0)
        // The dates are compared as formatted days rather than as Date values, so only the
        // calendar day has to match.
        assertEquals(today, DateUtils.formatDate("dd/MM/yyyy", exam.examDate))
    }

    @Test
    fun createsAnExamFromTheDashboardsDialog() {
        // Starts the stub API server on the port of the app's configured base URL, so the app's
        // calls reach it. The finally block stops it even when an assertion fails.
        val server = ApiServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).port)
        try {
            // Sets the local account's paid-until date on the stub server to a year ahead, before
            // the app signs in.
            server.setPaidUntilForTest(LocalAccount.uid(), LocalDate.now().plusYears(1).toString())
            val activity = launchMainActivity()
            val batchId = activity.insertBatch("Maths")
            // The sign-in click starts an activity for result. The next two lines answer it with
            // the stubbed Google sign-in result, as if an account had been chosen.
            activity.waitForText(activity.getString(R.string.sign_in_with_google)).click(activity.getString(R.string.sign_in_with_google))
            // checkNotNull fails here if the click started no activity for result.
            val request = checkNotNull(shadowOf(activity).nextStartedActivityForResult)
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, LocalGoogleSignIn.resultIntent())
            // The overview text marks the dashboard, and its Add exam opens the dialog. The test
            // picks no batch there, and the final assertion expects the exam in the only one.
            activity.waitForText(activity.getString(R.string.overview)).click("Add exam")
            activity.type("Exam topic", "Algebra")
            activity.type("Maximum marks", "50")
            activity.click("Save")
            waitUntil("the exam saved") { activity.exams().isNotEmpty() }
            activity.waitForText("Maths, " + DateUtils.formatDate("dd/MM/yyyy", Date()) + ", Maximum marks 50")
            assertEquals(batchId, activity.exams().single().batchId)
        } finally {
            server.stop()
        }
    }

    @Test
    fun takesMarksAndAnAbsenteeSharesTheResultSheetAndDeletesTheExam() {
        val activity = launchMainActivity()
        val batchId = activity.insertBatch("Maths")
        // enrol returns the student's id, which is used below to key the saved marks.
        val asha = activity.enrol(batchId, "Asha", "1", null)
        val ravi = activity.enrol(batchId, "Ravi", "2", null)
        // Seeds the exam straight into the database and opens its marks screen by id, without
        // going through the create flow.
        val examId = activity.insertExam(batchId, "Algebra", Date(), 50.0)
        activity.navigateTo("AddExamScreen", "$examId")
        // A student with no marks yet opens as absent: Asha was there, Ravi was not.
        activity.waitForText("Asha").click("Asha")
        // Clicking Absent toggles Asha to present, so her marks can be typed.
        activity.click("Absent")
        // The field's label includes the exam's maximum, 50.
        activity.type("Marks (Maximum marks 50)", "42")
        activity.click("Save")
        // "42 / 50" showing means Asha's row is saved. Ravi is then saved without touching Absent,
        // so he stays absent.
        activity.waitForText("42 / 50").click("Ravi")
        activity.click("Save")
        // The form itself shows "Absent": wait for the row written.
        waitUntil("Ravi's row") { activity.examMarks().any { it.studentId == ravi } }
        // The rows are keyed by student id, so the assertions do not depend on row order.
        val marks = activity.examMarks().associateBy { it.studentId }
        assertEquals(42.0, marks.getValue(asha).examMarks, 0.0)
        assertTrue(marks.getValue(asha).isPresent)
        assertEquals(false, marks.getValue(ravi).isPresent)

        // Share result writes a result sheet file and starts a send intent. The test waits for the
        // file before taking the intent.
        activity.click("Share result")
        waitUntil("the result sheet") { activity.resultSheets().isNotEmpty() }
        // nextStartedActivity takes the send intent off the application's queue of started
        // activities.
        val shared = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertTrue(shared.hasExtra(Intent.EXTRA_STREAM))

        // Delete exam asks for confirmation, and the next click confirms it.
        activity.click("Delete exam")
        activity.click("Delete")
        // Both the exam and its marks rows must be gone, so deleting an exam also clears its
        // marks.
        waitUntil("the exam deleted") { activity.exams().isEmpty() && activity.examMarks().isEmpty() }
    }

    @Test
    fun marksAboveTheMaximumAreRefusedAndTheMaximumTaken() {
        val activity = launchMainActivity()
        val batchId = activity.insertBatch("Maths")
        val asha = activity.enrol(batchId, "Asha", "1", null)
        val examId = activity.insertExam(batchId, "Algebra", Date(), 50.0)
        activity.navigateTo("AddExamScreen", "$examId")
        activity.waitForText("Asha").click("Asha")
        activity.click("Absent")
        // 50.5 exceeds the maximum of 50 by half a mark, so even a fractional excess is refused.
        activity.type("Marks (Maximum marks 50)", "50.5")
        activity.click("Save")
        activity.waitForText("Marks can't be more than the maximum marks")
        // Nothing is written for the refused value.
        assertTrue(activity.examMarks().isEmpty())
        // Exactly the maximum is accepted, so the bound is inclusive.
        activity.type("Marks (Maximum marks 50)", "50")
        activity.click("Save")
        // The wait checks both the student and the value, so a row holding other marks would not
        // end it.
        waitUntil("the marks saved") { activity.examMarks().any { it.studentId == asha && it.examMarks == 50.0 } }
    }

    @Test
    fun theResultSheetRanksThoseWithMarksAndListsAnAbsenteeLast() {
        val activity = launchMainActivity()
        val batchId = activity.insertBatch("Maths")
        // Enrolment order is Ravi, Asha, Meera, unlike the ranking expected below, so the sheet's
        // order cannot come from enrolment.
        val ravi = activity.enrol(batchId, "Ravi", "1", null)
        val asha = activity.enrol(batchId, "Asha", "2", null)
        val meera = activity.enrol(batchId, "Meera", "3", null)
        val examId = activity.insertExam(batchId, "Algebra", Date(), 50.0)
        // Writes the marks rows directly: Ravi absent with 0.0, Asha present with 30.0, and Meera
        // present with 45.5.
        activity.write {
            EntityInserter(9).insert(it, ExamEntity(null, examId, batchId, ravi, 0.0, false, null))
            EntityInserter(9).insert(it, ExamEntity(null, examId, batchId, asha, 30.0, true, null))
            EntityInserter(9).insert(it, ExamEntity(null, examId, batchId, meera, 45.5, true, null))
        }
        activity.navigateTo("AddExamScreen", "$examId")
        // "Absent" showing means the seeded rows are on screen before sharing.
        activity.waitForText("Absent").click("Share result")
        waitUntil("the result sheet") { activity.resultSheets().isNotEmpty() }
        // The expected text is a header of batch, topic and date. It is followed by the present
        // students ranked high to low, with 45.5 printed as 45.5 and 30.0 as 30, and then the
        // absentee, unranked, last.
        val text = shadowOf(activity.application).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT)
        assertEquals("Maths - Algebra, " + DateUtils.formatDate("dd/MM/yyyy", Date()) + "\n1. Meera: 45.5\n2. Asha: 30\nRavi: Absent", text)
    }

    @Test
    fun editsOneResultFromTheStudentsProfile() {
        val activity = launchMainActivity()
        val batchId = activity.insertBatch("Maths")
        val asha = activity.enrol(batchId, "Asha", "1", null)
        val examId = activity.insertExam(batchId, "Algebra", Date(), 50.0)
        // Seeds Asha's one result: 30.0 marks, present, and no remarks.
        activity.write { EntityInserter(9).insert(it, ExamEntity(null, examId, batchId, asha, 30.0, true, null)) }
        activity.navigateTo("StudentInfoScreen", "$asha")
        // Opens the Exams tab of her profile, where her results are listed by topic.
        activity.waitForText(activity.getString(R.string.exams)).click(activity.getString(R.string.exams))
        activity.waitForText("Algebra").click("Algebra")
        // Here the first argument is the field's shown value rather than a label: the marks field
        // shows 30.0, and the blank remarks field is found the same way.
        activity.type("30.0", "45")
        activity.type("", "Well done")
        activity.click(activity.getString(R.string.save))
        // Both new values must land in the single row, and the typed 45 reads back as 45.0.
        waitUntil("the result saved") { activity.examMarks().single().let { it.examMarks == 45.0 && it.remarks == "Well done" } }
        // The profile then shows the new marks as 45.0.
        activity.waitForText("45.0")
    }

    @Test
    fun browsesTheExamsByBatchAndMonth() {
        val activity = launchMainActivity()
        val maths = activity.insertBatch("Maths")
        val science = activity.insertBatch("Science")
        // Moves one month back from now through Calendar, normally to the same day of the previous
        // month.
        val lastMonth = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.time
        activity.insertExam(maths, "Algebra", Date(), 50.0)
        activity.insertExam(science, "Optics", Date(), 40.0)
        activity.insertExam(maths, "Geometry", lastMonth, 30.0)
        activity.navigateTo("ExamsListScreen")
        // By default the list shows only this month's exams. Algebra and Optics appear, while last
        // month's Geometry does not.
        activity.waitForText("Algebra").waitForText("Optics")
        assertTrue("Geometry" !in activity.shownTexts())

        activity.click("Exams filter")
        // Setting From and To to the same day last month narrows the range to the day Geometry was
        // given.
        activity.pickDate("From", lastMonth)
        activity.pickDate("To", lastMonth)
        // The batch choice sits in the filter dialog. clickInDialog keeps the click off the list
        // beneath, which also shows "Maths".
        activity.clickInDialog("Maths")
        activity.click("Apply filter")
        activity.waitForText("Geometry")
        // Both filters apply: the date range excludes Algebra, and the range and the batch both
        // exclude Optics.
        assertTrue(activity.shownTexts().none { it == "Algebra" || it == "Optics" })
    }
}

/** Opens the date field's picker through its calendar icon, and picks the date there. */
internal fun Activity.pickDate(label: String, date: Date) {
    // Finds the first editable field with a child whose Text equals the label, such as "From". If
    // two fields share a label, the first one is used.
    val field = nodes().first { node -> EditableText in node.config && node.children.any { Text in it.config && it.config[Text].any { t -> t.text == label } } }
    // The calendar icon is taken as the field's first clickable child, and invoking its OnClick
    // opens the picker.
    field.children.first { OnClick in it.config }.config[OnClick].action!!.invoke()
    // A frame runs before the dialog is fetched, so that the picker the click opened is shown.
    frame()
    // The cast fails the test if the latest dialog is not a DatePickerDialog.
    val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
    val calendar = Calendar.getInstance().apply { time = date }
    // Calendar.MONTH is zero-based, as updateDate expects, so it is passed unchanged; March, for
    // example, goes in as 2.
    picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    // The positive button confirms the date, which is then delivered to the field.
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    frame()
}

/** Clicks what shows the text in the dialog on top, where the screen below may show it too. */
internal fun Activity.clickInDialog(text: String) {
    // A depth-first search that returns the first clickable node having the text itself or in any
    // descendant. A clickable ancestor is therefore found before the text node inside it.
    fun find(node: SemanticsNode): SemanticsNode? =
        if (OnClick in node.config && node.hasText(text)) node else node.children.firstNotNullOfOrNull(::find)
    // The last compose root is taken as the dialog on top. The !! fails the test if no clickable
    // node there shows the text.
    clickNode(find(composeRoots().last().semanticsOwner.unmergedRootSemanticsNode)!!)
}

/**
 * True when this node's Text holds an exact match or any descendant's does. A node with no Text
 * counts as no match.
 */
private fun SemanticsNode.hasText(text: String): Boolean =
    config.getOrNull(Text)?.any { it.text == text } == true || children.any { it.hasText(text) }

/**
 * Inserts through the loader and returns the new row id as an Int. The date is formatted and
 * parsed back as dd/MM/yyyy, so only its day is kept.
 */
private fun Activity.insertExam(batchId: Int, topic: String, date: Date, maxMarks: Double): Int =
    write { database().feeDaos().feeStudentLoader.insertAndReturnId(it, ExamContainerEntity(maxMarks, batchId, null, topic, DateUtils.parseDate(DateUtils.formatDate("dd/MM/yyyy", date), "dd/MM/yyyy"))) }.toInt()

/**
 * The result of read is untyped, so it is cast to the exam rows here.
 */
@Suppress("UNCHECKED_CAST")
private fun Activity.exams(): List<ExamContainerEntity> = read(DaoQueryCallable(7)) as List<ExamContainerEntity>

/**
 * Returns the marks rows of all exams, unfiltered. The tests hold a single exam, so every row read
 * belongs to it.
 */
@Suppress("UNCHECKED_CAST")
private fun Activity.examMarks(): List<ExamEntity> = read(DatabaseQueryFunction(23)) as List<ExamEntity>

/** The result sheets shared so far, in Download/<app name>/Images/Exams. */
private fun Activity.resultSheets(): List<File> = documents("Images/Exams")
