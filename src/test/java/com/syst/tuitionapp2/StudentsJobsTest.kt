package com.syst.tuitionapp2

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.dao.SqlQueryRunner
import app.entity.BatchEntity
import app.entity.BatchStudentRelationEntity
import app.entity.FeeType
import app.entity.Gender
import app.entity.Status2
import app.entity.StudentEntity
import com.syst.tuitionapp2.data.local.MainDatabase
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StudentsJobsTest {

    @Test
    fun browsesSearchesFiltersAndSortsTheStudents() {
        val activity = launchMainActivity()
        val maths = activity.addBatch("Maths")
        val science = activity.addBatch("Science")
        activity.join(activity.addStudent("Asha", "3"), maths)
        activity.join(activity.addStudent("Bina", "1"), science)
        activity.join(activity.addStudent("Chetan", "2", Status2.Close), maths)

        activity.navigateTo("StudentsScreen")
        activity.waitForText("Bina")
        // Active students by name at first.
        assertEquals(listOf("Asha", "Bina"), activity.studentNames())

        activity.click("Filled.Search")
        activity.type("Search by name", "bin")
        activity.waitUntil("the search narrows the list") { activity.studentNames() == listOf("Bina") }
        activity.click("Filled.Close")

        activity.click("Filter")
        activity.choose("All batches", "Maths")
        activity.choose("Name", "RollNumber")
        activity.choose("Active", "All")
        activity.click("Apply filter")
        activity.waitUntil("Maths' students of any status by roll number") { activity.studentNames() == listOf("Chetan", "Asha") }
    }

    private fun Activity.studentNames(): List<String> =
        shownTexts().filter { it in listOf("Asha", "Bina", "Chetan") }

    private fun Activity.waitUntil(what: String, condition: () -> Boolean) = com.syst.tuitionapp2.waitUntil(what, condition)

    /** Opens the dialog's dropdown that shows [current] and picks [option]. */
    private fun Activity.choose(current: String, option: String) {
        clickLast(current)
        clickLast(option)
    }
}

/** Clicks the last thing on screen that shows the text: in the dialog or menu on top. */
internal fun Activity.clickLast(text: String) {
    val node = nodes().last { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            n.config.getOrNull(SemanticsProperties.EditableText)?.text == text ||
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
    }
    var current: SemanticsNode? = node
    while (current != null && SemanticsActions.OnClick !in current.config) current = current.parent
    checkNotNull(current) { "nothing to click shows $text" }.config[SemanticsActions.OnClick].action!!.invoke()
    frame()
}

internal fun Activity.database(): MainDatabase = component().mainDatabaseProvider.get() as MainDatabase

internal fun <R> Activity.write(block: (SQLiteConnection) -> R): R =
    runBlocking { performSuspending(database(), false, true, block) }

internal fun Activity.addStudent(name: String, roll: String, status: Status2 = Status2.Active, dob: Date? = null, mobile: String = "90000000" + roll.padStart(2, '0')): Int {
    val student = StudentEntity(null, null, name, "$name's father", null, dob, Gender.Female, mobile, mobile, "Hill Road", null, null, null, roll, "8", null, status)
    return write { database().feeDaos().attendanceBatchUpdater.insertAndReturnId(it, student) }.toInt()
}

internal fun Activity.addBatch(name: String): Int =
    write { database().feeDaos().feeRelationDetailLoader.insertAndReturnId(it, BatchEntity(null, 1, name, Status2.Active, 500.0, 0)) }.toInt()

internal fun Activity.join(studentId: Int, batchId: Int, endDate: Date? = null): Int = runBlocking {
    database().feeRepository().insertBatchStudentRelation(
        BatchStudentRelationEntity(null, batchId, studentId, Date(System.currentTimeMillis() - 86_400_000L), endDate, FeeType.Monthly, 500.0)
    ).toInt()
}

internal fun Activity.student(id: Int): StudentEntity? =
    runBlocking { performSuspending(database(), true, false, SqlQueryRunner(id, 7)) } as StudentEntity?
