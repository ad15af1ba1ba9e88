/*
 * End-to-end tests of the attendance flows under Robolectric: sending a message queue by WhatsApp
 * with the auto-send countdown, marking a batch's students, queueing the day's message from the
 * template, marking staff with their pay, and editing a template. Rows are seeded by direct
 * database writes through the helpers at the end and read back with queries keyed on today(),
 * today's midnight. Tests that start on the dashboard first start a stubs server with a year of
 * paid time, then sign in through a local Google sign-in stub. Timed work is run by moving the
 * main looper's clock with passTime.
 */
package com.syst.tuitionapp2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.backup.DateUtils
import app.backup.ReceiptContext
import app.backup.UserSession
import app.dao.EntityInserter
import app.entity.AttendanceEntity
import app.entity.AttendanceStatus
import app.entity.BatchStudentRelationEntity
import app.entity.FeeType
import app.entity.Gender
import app.entity.Status2
import app.entity.SalaryType
import app.entity.StaffEntity
import app.entity.StudentEntity
import com.syst.tuitionapp2.ui.main.messageSender.model.MessageItem
import com.syst.tuitionapp2.ui.main.messageSender.model.MessageScreenData
import java.time.Duration
import java.time.LocalDate
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ApiServer
import stubs.signin.LocalAccount
import stubs.signin.LocalGoogleSignIn

@RunWith(RobolectricTestRunner::class)
class AttendanceMessagesJobsTest {
    /**
     * A launcher intent, so MainActivity is built as when opened from the home screen.
     */
    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    private var server: ApiServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    /** Starts the app and signs in as a user does, with a year of paid time, to the dashboard. */
    private fun launchOnTheDashboard(): Activity {
        server = ApiServer.start(Uri.parse(application().getString(R.string.api_base_url)).port)
        // LocalDate.toString gives an ISO date, e.g. "yyyy-MM-dd", a year from today.
        server!!.setPaidUntilForTest(LocalAccount.uid(), LocalDate.now().plusYears(1).toString())
        val activity = launchMainActivity()
        activity.waitForText(activity.getString(R.string.sign_in_with_google)).click(activity.getString(R.string.sign_in_with_google))
        // The sign-in click starts an activity for result; the shadow answers it with the stub's
        // result as RESULT_OK, so sign-in completes without a device account.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, LocalGoogleSignIn.resultIntent())
        return activity.waitForText(activity.getString(R.string.overview))
    }

    private fun passTime(millis: Long) {
        // Moves the paused main looper forward, running the tasks whose delays fall within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** The queue goes out one message at a time by WhatsApp, each after the countdown. */
    @Test
    fun messageSenderSendsTheQueueOneAtATimeWithTheAutoSendCountdown() {
        runQueuedComposeWork()
        val controller = Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        val activity = controller.get()
        idle()
        val receipts = activity.component().receiptContextProvider.get() as ReceiptContext
        // Queues two WhatsApp messages under the title the sender screen shows.
        receipts.send(MessageScreenData(true, listOf(
            MessageItem("Asha", null, "9000000001", "Asha was present"),
            MessageItem("Ravi", null, "9000000002", "Ravi was absent"),
        ), "Attendance Messages"))
        activity.navigateTo("MessageSenderScreen")
        activity.waitForText("Attendance Messages")
        activity.waitForText("Ravi was absent")

        activity.click("Start auto send")
        activity.waitForText("Stop auto send")
        // 2100 ms runs the countdown out; the first message's intent goes to WhatsApp with phone
        // and text as query parameters.
        passTime(2100)
        val first = shadowOf(application()).nextStartedActivity
        assertEquals("com.whatsapp", first.`package`)
        assertEquals("9000000001", first.data!!.getQueryParameter("phone"))
        assertEquals("Asha was present", first.data!!.getQueryParameter("text"))
        // Only one intent was started: the next message waits for the return from WhatsApp.
        assertNull(shadowOf(application()).nextStartedActivity)

        // Back from WhatsApp, the countdown runs to the next message.
        controller.pause().resume()
        passTime(2100)
        val second = shadowOf(application()).nextStartedActivity
        assertEquals("9000000002", second.data!!.getQueryParameter("phone"))
        // After the last message the screen reports that none are left and auto send is off again.
        activity.waitForText("No message left to send").waitForText("Start auto send")
    }

    /** Pick a batch, mark each student for the day, and the marks are saved. */
    @Test
    fun marksEachStudentOfABatchForTheDayAndSavesIt() {
        val activity = launchOnTheDashboard()
        val batchId = activity.insertBatch("Morning")
        // A closed batch is seeded so the list can be checked to leave it out.
        activity.insertBatch("Old evening", Status2.Close)
        val asha = activity.enrol(batchId, "Asha", "1", "9000000001")
        val ravi = activity.enrol(batchId, "Ravi", "2", "9000000002")
        activity.click(activity.getString(R.string.student_attendance))
        activity.waitForText("Morning")
        assertFalse("Old evening" in activity.shownTexts())

        activity.click("Morning")
        activity.waitForText("1. Asha").waitForText("2. Ravi")
        // Rows follow roll order, so the first Present belongs to Asha and the second Absent to
        // Ravi.
        activity.clickNode(activity.nodes().filter { it.shows(activity.getString(R.string.present)) }[0])
        activity.clickNode(activity.nodes().filter { it.shows(activity.getString(R.string.absent)) }[1])

        waitUntil("two marks saved") { activity.marks().size == 2 }
        // Each mark is saved on its own click, keyed by student id for today.
        assertEquals(mapOf(asha to AttendanceStatus.Present, ravi to AttendanceStatus.Absent), activity.marks())
    }

    /** The day's attendance message, from the template, queued to the absent students by WhatsApp. */
    @Test
    fun queuesTheAttendanceMessageOfTheDayToTheStudentsPicked() {
        val activity = launchMainActivity()
        val batchId = activity.insertBatch("Morning")
        val asha = activity.enrol(batchId, "Asha", "1", "9000000001")
        val ravi = activity.enrol(batchId, "Ravi", "2", "9000000002")
        activity.mark(batchId, asha, AttendanceStatus.Present)
        activity.mark(batchId, ravi, AttendanceStatus.Absent)
        activity.navigateTo("AttendanceScreen", "$batchId")
        activity.waitForText("2. Ravi")
        activity.click(activity.getString(R.string.attendance_sms))
        activity.waitForText("Ravi")

        // Choosing Absent picks only the absent students, so the queue below holds Ravi alone.
        activity.click(activity.getString(R.string.absent))
        activity.click(activity.getString(R.string.whatsapp))
        activity.waitForText("Attendance Messages")
        val queue = (activity.component().receiptContextProvider.get() as ReceiptContext).messageScreenData.value!!
        assertTrue(queue.isWhatsApp)
        val message = queue.list.single()
        assertEquals("Ravi", message.name)
        assertEquals("9000000002", message.number)
        val text = message.message
        // In the text the message holds, each filled value stands between asterisks.
        assertTrue(text, "*Ravi*" in text && "*Morning*" in text && "*Absent*" in text)
        assertTrue(text, "*${DateUtils.formatDate("dd/MM/yyyy", today())}*" in text)
        activity.waitForText(text)
    }

    /** The staff's marks of the day are saved with the day's pay. */
    @Test
    fun marksAndSavesTheStaffAttendanceOfTheDay() {
        val activity = launchOnTheDashboard()
        val tutor = activity.insertStaff("Meena", SalaryType.Hourly, 200.0)
        val clerk = activity.insertStaff("Kiran", SalaryType.Daily, 500.0)
        activity.click(activity.getString(R.string.staff_attendance))
        activity.waitForText("Meena").waitForText("Kiran")

        // Three hours for the hourly tutor: 3 × 200 gives the 600 expected below.
        activity.type(activity.getString(R.string.work_hours), "3")
        activity.clickNode(activity.nodes().filter { it.shows(activity.getString(R.string.present)) }[0])
        // Leave for the daily clerk: status 3.0, no hours and half of 500, 250.
        activity.clickNode(activity.nodes().filter { it.shows(activity.getString(R.string.leave)) }[1])

        waitUntil("two staff marks saved") { activity.staffMarks().size == 2 }
        assertEquals(
            mapOf(tutor to listOf(1.0, 3.0, 600.0), clerk to listOf(3.0, 0.0, 250.0)),
            activity.staffMarks()
        )
    }

    /** From the settings, the attendance template is edited and kept for the messages. */
    @Test
    fun editsAMessageTemplateFromTheSmsSettings() {
        val activity = launchMainActivity()
        activity.navigateTo("SettingScreen")
        activity.click("SMS settings")
        activity.waitForText(activity.getString(R.string.template_attendance))
        activity.click(activity.getString(R.string.template_attendance))
        activity.waitForText(activity.getString(R.string.save))

        activity.type(activity.getString(R.string.message), "STUDENT_NAME was STATUS on DATE in BATCH_NAME.")
        activity.click(activity.getString(R.string.save))
        val session = activity.component().userSessionProvider.get() as UserSession
        waitUntil("the template saved") { session.loadSmsTemplate().attendance == "STUDENT_NAME was STATUS on DATE in BATCH_NAME." }
        activity.waitForText("STUDENT_NAME was STATUS on DATE in BATCH_NAME.")
        // Editing the attendance template leaves the birthday template at its saved default.
        assertTrue(session.loadSmsTemplate().birthday.startsWith("**\uD83C\uDF82 Happy Birthday!"))
    }

    private fun application() = org.robolectric.RuntimeEnvironment.getApplication()
}

/** Whether the screen shows the mark (the [index]th node showing [label]) as given. */
fun Activity.isMarked(label: String, index: Int = 0): Boolean =
    nodes().filter { it.shows(label) }[index].config.getOrNull(SemanticsProperties.Selected) == true

/** Today at midnight, as the attendance screen keys the day. */
fun today(): Date = DateUtils.parseDate(DateUtils.formatDate("dd/MM/yyyy", Date()), "dd/MM/yyyy")

/** Adds a student who joined the batch yesterday; returns the student's id. */
fun Activity.enrol(batchId: Int, name: String, roll: String, mobile: String?): Int = write { connection ->
    val student = StudentEntity(null, null, name, "Father of $name", null, null, Gender.Male, mobile, mobile, null, null, null, null, roll, null, null, Status2.Active)
    // Inserts the student and returns its generated id, which the relation below uses.
    val studentId = EntityInserter(3).insertAndReturnId(connection, student).toInt()
    // One day, 24 × 3600 × 1000 ms, before today's midnight.
    val joined = Date(today().time - 24 * 3600 * 1000L)
    EntityInserter(25).insert(connection, BatchStudentRelationEntity(null, batchId, studentId, joined, null, FeeType.Monthly, 500.0))
    studentId
}

/** Saves today's mark of a student of the batch, as the attendance screen does. */
fun Activity.mark(batchId: Int, studentId: Int, status: AttendanceStatus) = write { connection ->
    val relation = connection.prepare("SELECT batchStudentRelationId FROM BatchStudentRelation WHERE batchId = ? AND studentId = ?")
    // Looks up the student's relation in the batch; the attendance row stores its id.
    relation.bindLong(1, batchId.toLong())
    relation.bindLong(2, studentId.toLong())
    relation.step()
    val relationId = relation.getLong(0).toInt()
    relation.close()
    // Dated today(), the midnight value marks() and the screen key the day by.
    EntityInserter(4).insert(connection, AttendanceEntity(null, relationId, studentId, batchId, status, today()))
}

/** Adds a staff member who started yesterday; returns the staff id. */
fun Activity.insertStaff(name: String, salaryType: SalaryType, salary: Double): Int = write { connection ->
    val started = Date(today().time - 24 * 3600 * 1000L)
    val staff = StaffEntity(null, name, null, "9000000100", null, null, Gender.Female, null, salaryType, salary, started, null, null, Status2.Active)
    // Started one day before today's midnight; returns the generated staff id.
    EntityInserter(1).insertAndReturnId(connection, staff).toInt()
}

/** Today's staff marks by staff id: the status code, the hours and the day's pay. */
fun Activity.staffMarks(): Map<Int, List<Double>> = read { connection ->
    val statement = connection.prepare("SELECT staffId, attendanceStatus, workHours, attendanceDaySalaryAmount FROM StaffAttendance WHERE attendanceDate = ?")
    // Matches only rows whose date is exactly today's midnight in milliseconds.
    statement.bindLong(1, today().time)
    val marks = mutableMapOf<Int, List<Double>>()
    // Each value is [status code, hours, day's pay]; a second row for the same staff id replaces
    // the first.
    while (statement.step()) marks[statement.getLong(0).toInt()] = listOf(statement.getDouble(1), statement.getDouble(2), statement.getDouble(3))
    statement.close()
    marks
}

/** The saved attendance marks of today, by student id. */
fun Activity.marks(): Map<Int, AttendanceStatus> = read { connection ->
    val statement = connection.prepare("SELECT studentId, attendanceStatus FROM Attendance WHERE attendanceDate = ?")
    statement.bindLong(1, today().time)
    val marks = mutableMapOf<Int, AttendanceStatus>()
    // Status codes start at 1, so a stored 1 maps to entries[0].
    while (statement.step()) marks[statement.getLong(0).toInt()] = AttendanceStatus.entries[statement.getLong(1).toInt() - 1]
    statement.close()
    marks
}
