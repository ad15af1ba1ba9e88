/*
 * Drives the Assign batch screen through its Compose nodes and checks what was saved by raw SQL on
 * the app's database. One test assigns a monthly fee, one keeps a decimal amount under a German
 * locale, and one saves an installment plan after a missing due date is rejected. Data is seeded
 * by direct inserts and the screen opened by route with its JSON arguments. The helpers at the end
 * (category insert, query rows as text, dropdown pick, indexed text and date fields) serve the
 * tests of this package.
 */
package com.syst.tuitionapp2

import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.sqlite.SQLITE_DATA_FLOAT
import app.backup.DateUtils
import app.entity.FeeCategoryEntity
import app.entity.FeeType
import app.fees.installment.AssignBatchArgs
import com.google.gson.Gson
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

// Assigning a student to a batch with a fee plan, and the plan's rules.
@RunWith(RobolectricTestRunner::class)
class AssignBatchJobsTest {

    @Test
    fun assignsAStudentToABatchWithAMonthlyFee() {
        val activity = launchMainActivity()
        val studentId = activity.insertStudent("Asha")
        val batchId = activity.insertBatch("Morning")
        val categoryId = activity.insertCategory(FeeCategoryEntity(null, "Tuition", FeeType.Monthly, 1500.0))
        activity.navigateTo("AssignBatchScreen", Gson().toJson(AssignBatchArgs(studentId, null)))
        activity.waitForText(activity.getString(R.string.assign_batch_n_fee))
        // Saving before a batch is picked shows "Select batch"; the test then fills the form and
        // saves again.
        activity.click(activity.getString(R.string.save))
        activity.waitForText("Select batch")
        activity.pick(activity.getString(R.string.select_batch), "Morning")
        activity.click(activity.getString(R.string.add_fee_item))
        activity.pick(activity.getString(R.string.select_fee_category), "Tuition")
        activity.click(activity.getString(R.string.save))

        // Same pattern rows uses for date columns, so joinDate and feeStartFromDate compare as
        // text.
        val today = DateUtils.formatDate("dd/MM/yyyy", Date())
        // Saving runs in the background; the checks below read both tables once this fee row
        // exists.
        waitUntil("the fee saved") { activity.rows("SELECT feeCategoryId FROM FeeStudentRelation").isNotEmpty() }
        assertEquals(listOf(listOf("$batchId", "$studentId", today, null)), activity.rows("SELECT batchId, studentId, joinDate, endDate FROM BatchStudentRelation"))
        // feeType is stored as a code: Monthly reads "0" here, Installment reads "2" below. The
        // amount is a REAL column, so 1500 reads "1500.0".
        assertEquals(
            listOf(listOf("$categoryId", "$studentId", "$batchId", "0", "1500.0", today)),
            activity.rows("SELECT feeCategoryId, studentId, batchId, feeType, feeAmount, feeStartFromDate FROM FeeStudentRelation"),
        )
    }

    @Test
    fun aFeeKeepsItsAmountWhereTheDeviceGroupsDigitsWithAPoint() {
        val locale = Locale.getDefault()
        // Java formats 1500.5 in this locale as "1.500,5", with a point grouping digits; the saved
        // amount must still read 1500.5.
        Locale.setDefault(Locale.GERMANY)
        try {
            val activity = launchMainActivity()
            val studentId = activity.insertStudent("Asha")
            activity.insertBatch("Morning")
            activity.insertCategory(FeeCategoryEntity(null, "Tuition", FeeType.Monthly, 1500.5))
            activity.navigateTo("AssignBatchScreen", Gson().toJson(AssignBatchArgs(studentId, null)))
            activity.waitForText(activity.getString(R.string.assign_batch_n_fee))
            activity.pick(activity.getString(R.string.select_batch), "Morning")
            activity.click(activity.getString(R.string.add_fee_item))
            activity.pick(activity.getString(R.string.select_fee_category), "Tuition")
            activity.click(activity.getString(R.string.save))

            waitUntil("the fee saved") { activity.rows("SELECT feeAmount FROM FeeStudentRelation").isNotEmpty() }
            assertEquals(listOf(listOf("1500.5")), activity.rows("SELECT feeAmount FROM FeeStudentRelation"))
        } finally {
            // Restored in finally so later tests in the same JVM keep the old default, even when
            // an assertion fails.
            Locale.setDefault(locale)
        }
    }

    @Test
    fun anInstallmentPlanKeepsEachInstallmentsAmountAndDueDate() {
        val activity = launchMainActivity()
        val studentId = activity.insertStudent("Asha")
        activity.insertBatch("Morning")
        // The category's amount is 0.0 and the fee row keeps 0.0; the installments carry the
        // amounts.
        activity.insertCategory(FeeCategoryEntity(null, "Course", FeeType.Installment, 0.0))
        activity.navigateTo("AssignBatchScreen", Gson().toJson(AssignBatchArgs(studentId, null)))
        activity.waitForText(activity.getString(R.string.assign_batch_n_fee))
        activity.pick(activity.getString(R.string.select_batch), "Morning")
        activity.click(activity.getString(R.string.add_fee_item))
        activity.pick(activity.getString(R.string.select_fee_category), "Course")
        activity.click(activity.getString(R.string.add_installment))
        // Two clicks give two installment rows, which typeNth and pickDate reach as indexes 0 and
        // 1.
        activity.click(activity.getString(R.string.add_installment))
        activity.typeNth(activity.getString(R.string.amount), 0, "2000")
        activity.typeNth(activity.getString(R.string.amount), 1, "1500")
        // The month counts from 0, so (2025, 0, 10) is stored as 10/01/2025.
        activity.pickDate(activity.getString(R.string.due_on), 0, 2025, 0, 10)
        // The second installment has no due date yet: saving marks it and keeps nothing.
        activity.click(activity.getString(R.string.save))
        // The error is shown and no Installment rows exist until the second date is picked.
        activity.waitForText("Enter due date")
        activity.pickDate(activity.getString(R.string.due_on), 1, 2025, 1, 10)
        activity.click(activity.getString(R.string.save))

        // Labels are numbered per plan: "Installment #1", "Installment #2".
        waitUntil("the installments saved") { activity.rows("SELECT label FROM Installment").size == 2 }
        assertEquals(
            listOf(listOf("Installment #1", "2000.0", "10/01/2025"), listOf("Installment #2", "1500.0", "10/02/2025")),
            activity.rows("SELECT label, installmentAmount, installmentDueDate FROM Installment ORDER BY installmentId"),
        )
        assertEquals(listOf(listOf("2", "0.0")), activity.rows("SELECT feeType, feeAmount FROM FeeStudentRelation"))
    }
}

/**
 * Inserts through the fee repository's inserter on a write connection and returns the new row id
 * as an Int.
 */
fun android.app.Activity.insertCategory(category: FeeCategoryEntity): Int =
    write { database().feeRepository().batchFlow.insertAndReturnId(it, category) }.toInt()

/** The rows of a query as text; a column holding a date (as milliseconds) reads as dd/MM/yyyy. */
fun android.app.Activity.rows(sql: String): List<List<String?>> = read { connection ->
    connection.prepare(sql).use { statement ->
        buildList {
            // Each step moves to the next result row; each row becomes one list of column texts.
            while (statement.step()) {
                add((0 until statement.getColumnCount()).map { i ->
                    when {
                        // Null is checked first, so a null date column stays null rather than
                        // being formatted.
                        statement.isNull(i) -> null
                        // REAL values go through Double.toString, e.g. 1500.0 reads "1500.0"
                        // whatever the column's name.
                        statement.getColumnType(i) == SQLITE_DATA_FLOAT -> statement.getDouble(i).toString()
                        // A non-null, non-REAL column whose name ends in "Date" is read as epoch
                        // milliseconds, e.g. installmentDueDate becomes "10/01/2025".
                        statement.getColumnName(i).let { it.endsWith("Date") } -> DateUtils.formatDate("dd/MM/yyyy", Date(statement.getLong(i)))
                        else -> statement.getText(i)
                    }
                })
            }
        }
    }
}

/** Opens the dropdown that shows the label and picks the option. */
fun android.app.Activity.pick(label: String, option: String) {
    click(label)
    click(option)
}

/** Types into the index-th text field that shows the label. */
fun android.app.Activity.typeNth(label: String, index: Int, value: String) {
    // Keeps nodes that accept SetText and have a child or grandchild showing the label; the index
    // counts those fields in node order.
    val fields = nodes().filter { androidx.compose.ui.semantics.SemanticsActions.SetText in it.config && it.children.any { c -> c.shows(label) || c.children.any { g -> g.shows(label) } } }
    // Invokes the field's SetText action directly, replacing its whole text.
    fields[index].config[androidx.compose.ui.semantics.SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(value))
    frame()
}

/** Opens the index-th date field that shows the label and sets the date in its picker (month from 0). */
fun android.app.Activity.pickDate(label: String, index: Int, year: Int, month: Int, day: Int) {
    // Clicks the chosen field; the click is expected to open a DatePickerDialog, which the cast on
    // the next line needs.
    clickNode(nodes().filter { it.shows(label) }[index])
    (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(year, month, day) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    frame()
}
