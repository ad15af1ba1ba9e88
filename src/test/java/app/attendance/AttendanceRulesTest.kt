/*
 * Robolectric test that drives the real attendance screen. It adds a batch with one enrolled
 * student, opens the screen for that batch and taps mark buttons by their string labels. After
 * each tap it checks both the on-screen marked state and the stored marks.
 */
package app.attendance

import app.entity.AttendanceStatus
import com.syst.tuitionapp2.R
import com.syst.tuitionapp2.clickNode
import com.syst.tuitionapp2.enrol
import com.syst.tuitionapp2.insertBatch
import com.syst.tuitionapp2.isMarked
import com.syst.tuitionapp2.launchMainActivity
import com.syst.tuitionapp2.marks
import com.syst.tuitionapp2.navigateTo
import com.syst.tuitionapp2.nodes
import com.syst.tuitionapp2.shows
import com.syst.tuitionapp2.waitForText
import com.syst.tuitionapp2.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The rule a student's mark rests on (SaveAttendanceAction): another mark replaces it, the same
// mark again takes it off.
@RunWith(RobolectricTestRunner::class)
class AttendanceRulesTest {
    @Test
    fun anotherMarkReplacesTheDaysMarkAndTheSameMarkTakesItOff() {
        val activity = launchMainActivity()
        val batchId = activity.insertBatch("Morning")
        val asha = activity.enrol(batchId, "Asha", "1", "9000000001")
        activity.navigateTo("AttendanceScreen", "$batchId")
        activity.waitForText("1. Asha")
        // Taps the first node whose text is the label's string, which relies on only one student
        // row being on screen.
        val mark = { label: Int -> activity.clickNode(activity.nodes().first { it.shows(activity.getString(label)) }) }

        mark(R.string.present)
        // Waiting on the screen first gives the save time to land before marks() is read.
        waitUntil("Asha present") { activity.isMarked(activity.getString(R.string.present)) }
        assertEquals(mapOf(asha to AttendanceStatus.Present), activity.marks())
        mark(R.string.leave)
        waitUntil("Asha on leave") { activity.isMarked(activity.getString(R.string.leave)) }
        assertEquals(mapOf(asha to AttendanceStatus.Leave), activity.marks())
        mark(R.string.leave)
        // This wait is on the stored marks, because once the mark is gone there is no marked label
        // on screen to wait for.
        waitUntil("the mark taken off") { activity.marks().isEmpty() }
        assertEquals(emptyMap<Int, AttendanceStatus>(), activity.marks())
    }
}
