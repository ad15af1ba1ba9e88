package app.staff2

import app.entity.SalaryType
import com.syst.tuitionapp2.R
import com.syst.tuitionapp2.clickNode
import com.syst.tuitionapp2.insertStaff
import com.syst.tuitionapp2.isMarked
import com.syst.tuitionapp2.launchMainActivity
import com.syst.tuitionapp2.navigateTo
import com.syst.tuitionapp2.nodes
import com.syst.tuitionapp2.shows
import com.syst.tuitionapp2.staffMarks
import com.syst.tuitionapp2.today
import com.syst.tuitionapp2.type
import com.syst.tuitionapp2.waitForText
import com.syst.tuitionapp2.waitUntil
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The rules a staff member's day rests on: a monthly salary paid by the day, half of it for a half
// day, with the day's deduction and bonus; the same mark again takes the day off.
@RunWith(RobolectricTestRunner::class)
class StaffAttendanceRulesTest {
    @Test
    fun aHalfDayOfAMonthlySalaryAndTheSameMarkTakesItOff() {
        val activity = launchMainActivity()
        val teacher = activity.insertStaff("Meena", SalaryType.Monthly, 31000.0)
        activity.navigateTo("StaffAttendanceScreen")
        activity.waitForText("Meena")
        activity.type(activity.getString(R.string.extra_bonus), "50")
        val leave = { activity.clickNode(activity.nodes().first { it.shows(activity.getString(R.string.leave)) }) }

        leave()
        waitUntil("a half day marked") { activity.isMarked(activity.getString(R.string.leave)) }
        val days = Calendar.getInstance().apply { time = today() }.getActualMaximum(Calendar.DAY_OF_MONTH)
        val saved = activity.staffMarks().getValue(teacher)
        assertEquals(listOf(3.0, 0.0, 31000.0 / days / 2), saved)
        leave()
        waitUntil("the day taken off") { activity.staffMarks().isEmpty() }
    }
}
