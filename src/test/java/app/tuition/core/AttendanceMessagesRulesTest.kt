/*
 * Drives the attendance SMS view model on a MainActivity opened with a JSON AttendanceSmsData for
 * 05/03/2025, then reads the message queue it posts to the shared ReceiptContext. JUnit builds a
 * new instance for each test, so each test gets its own activity, receipts and session from the
 * fields, and finish destroys that activity. A test sets the template and owner in the session,
 * puts records into the view model's state, builds the messages and compares the queued items.
 */
package app.tuition.core

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.attendance.sms.AttendanceSmsViewModel
import app.attendance.sms.SmsAttendanceUiState
import app.backup.DateUtils
import app.backup.ReceiptContext
import app.backup.UserSession
import app.entity.AttendanceStatus
import com.google.gson.Gson
import com.syst.tuitionapp2.MainActivity
import com.syst.tuitionapp2.runQueuedComposeWork
import com.syst.tuitionapp2.component
import com.syst.tuitionapp2.idle
import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser
import com.syst.tuitionapp2.ui.main.attendance.attendanceSms.model.AttendanceSmsData
import com.syst.tuitionapp2.ui.main.messageSender.model.MessageItem
import kotlinx.coroutines.flow.update
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The rules of the attendance messages: the template's placeholders filled from each student, and
// a student without the number the channel needs.
@RunWith(RobolectricTestRunner::class)
class AttendanceMessagesRulesTest {
    /**
     * The same day goes into the screen's extras and fills the DATE placeholder as "05/03/2025".
     */
    private val day = DateUtils.parseDate("05/03/2025", "dd/MM/yyyy")
    private val json = Gson().toJson(AttendanceSmsData(day, 1))
    /**
     * runQueuedComposeWork runs before the activity is built; let drops its result.
     */
    private val controller = runQueuedComposeWork().let { Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("json", json)).setup() }
    private val activity = controller.get()
    private val receipts = activity.component().receiptContextProvider.get() as ReceiptContext
    private val session = activity.component().userSessionProvider.get() as UserSession

    /** Lets the screen take the queue (the navigation to the sender) before the next test starts. */
    @After
    fun finish() {
        // The queue is drained before and after destroy, so no work from this test runs into the
        // next.
        idle()
        controller.destroy()
        idle()
    }

    /** Builds the messages of the selected students, as the attendance SMS screen's buttons do. */
    private fun messages(whatsApp: Boolean, vararg records: SmsAttendanceUiState): List<MessageItem> {
        // Scoped to the activity, so it is the same instance the screen uses, and the state set
        // here is the state the action handler reads.
        val viewModel = ViewModelProvider(activity)[AttendanceSmsViewModel::class.java]
        // Every record is selected by its studentId, so each one gets a message, in the given
        // order.
        viewModel.uiState.update { it.copy(attendances = records.toList(), selectedAttendances = records.map { r -> r.studentId }) }
        viewModel.actionHandler.buildAttendanceMessages(whatsApp)
        // The handler posts the list to the receipts; !! fails the test if nothing was posted.
        return receipts.messageScreenData.value!!.list
    }

    @Test
    fun theEditedTemplateIsFilledFromEachStudent() {
        // The template has five placeholders, each replaced per student, as in the expected texts
        // below.
        val template = session.loadSmsTemplate().copy(attendance = "STUDENT_NAME of BATCH_NAME was STATUS on DATE. INSTITUTE_NAME")
        session.setPreference("smsType", Gson().toJson(template))
        // The fifth value, "Bright Tuition", fills INSTITUTE_NAME.
        session.saveGoogleUser(GoogleUser("u1", "uuid", "owner@example.com", "Owner", "Bright Tuition", "Main road", null, "91", "9000000000", ""))
        // With whatsApp true the message takes the fifth field, so Asha's number is "9100000001",
        // not "9000000001".
        val asha = SmsAttendanceUiState(1, "Asha", null, "9000000001", "9100000001", "Morning", day, AttendanceStatus.Leave)
        // A null status is written as "Unknown".
        val ravi = SmsAttendanceUiState(2, "Ravi", "ravi.jpg", "9000000002", "9100000002", "Evening", day, null)
        assertEquals(
            listOf(
                MessageItem("Asha", null, "9100000001", "Asha of Morning was Leave on 05/03/2025. Bright Tuition"),
                MessageItem("Ravi", "ravi.jpg", "9100000002", "Ravi of Evening was Unknown on 05/03/2025. Bright Tuition"),
            ),
            messages(true, asha, ravi)
        )
    }

    @Test
    fun aStudentWithoutTheNumberIsQueuedWithAnEmptyOne() {
        // The fourth field is null; with whatsApp false the item is queued with "" as its number
        // rather than dropped.
        val kiran = SmsAttendanceUiState(3, "Kiran", null, null, "9100000003", "Morning", day, AttendanceStatus.Absent)
        val queued = messages(false, kiran).single()
        assertEquals("", queued.number)
        assertEquals("Kiran", queued.name)
    }
}
