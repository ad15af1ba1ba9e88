/*
 * Runs each expense job from the dashboard under Robolectric and checks its effect in the expense
 * repository, on screen or in the exported workbook. launchOnTheDashboard hands back both the
 * activity and the stub server it started. The server is kept in a field so the @After hook can
 * stop it whatever the test's outcome. recordExpense is the shared first step for the category
 * test and the export test, and it needs a list that has no expenses yet.
 */
package com.syst.tuitionapp2

import android.app.Activity
import app.backup.DateUtils
import app.expenses.ExpenseRepository
import app.finance.model.ExpenseDataModel
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.server.ApiServer

/** The expense jobs, each from the program's start through the expense list, checked in the database or the file. */
@RunWith(RobolectricTestRunner::class)
class ExpensesJobsTest {
    /**
     * Null until a test launches the dashboard, and then set so that stopServer can stop it.
     */
    private var server: ApiServer? = null

    @After
    fun stopServer() {
        // Runs after every test, passed or failed. The safe call skips the stop when the launch
        // never got as far as setting the server.
        server?.stop()
    }

    /**
     * Casts the provided repository to its concrete type, to reach fetchExpenses and
     * getExpenseCategories.
     */
    private fun Activity.expenses(): ExpenseRepository = component().expenseRepositoryProvider.get() as ExpenseRepository

    /**
     * runBlocking waits for the suspending fetch. The range from Date(0) to 31/12/2999 takes in
     * expenses of any date the tests write.
     */
    private fun Activity.stored(): List<ExpenseDataModel> =
        runBlocking { expenses().fetchExpenses(Date(0), DateUtils.parseDate("31/12/2999", "dd/MM/yyyy")) }

    /** Opens the expense list from the dashboard and records one expense in a new category, as the first one is. */
    private fun recordFirstExpense(): Activity {
        val (activity, started) = launchOnTheDashboard()
        // Kept in the field so the @After hook stops it.
        server = started
        activity.click(activity.getString(R.string.expenses))
        activity.recordExpense()
        return activity
    }

    private fun Activity.recordExpense() {
        // Expects the empty-list text, trailing space included, so this step only works when no
        // expenses exist yet.
        waitForText("There is no expense found ")
        click("Expense menu")
        click("Add expense")
        type("Category", "Travel")
        type("Amount", "250")
        type("Description", "Bus fare")
        click("Save")
        // Returns once the description is listed, which means the expense has been saved and
        // shown.
        waitForText("Bus fare")
    }

    @Test
    fun expensesAreRecordedTotalledAndTheirCategoriesManaged() {
        val activity = recordFirstExpense()
        // Exactly one expense is stored, with category, amount and description as typed; the 250
        // becomes 250.0.
        assertEquals(listOf(Triple("Travel", 250.0, "Bus fare")), activity.stored().map { Triple(it.expenseCategoryName, it.amount, it.name) })
        // The list header shows the count and the total in rupees. The message prints every shown
        // text if the check fails.
        assertTrue(activity.shownTexts().toString(), activity.shownTexts().containsAll(listOf("1 Expenses", "₹250")))

        activity.click("Expense menu")
        activity.click("Category-wise summary")
        activity.waitForText("Category-wise summary")
        assertTrue(activity.shownTexts().containsAll(listOf("Travel", "₹250")))

        activity.click("Expense menu")
        activity.click("Expense categories")
        activity.click("Edit category")
        activity.type("Category", "Transport")
        activity.click("Save")
        // Renaming the category also renames it on its existing expense.
        waitUntil("the category renamed") { activity.stored().map { it.expenseCategoryName } == listOf("Transport") }

        activity.waitForText("Transport")
        activity.click("Delete expense category")
        activity.click("Delete")
        // Deleting the category also deletes the expense filed under it.
        waitUntil("the category and its expense deleted") { activity.stored().isEmpty() }
        // After the delete, no category remains either.
        assertEquals(emptyList<Any>(), runBlocking { activity.expenses().getExpenseCategories() })
    }

    /** The dashboard's dialog: with no categories yet, the expense goes in a new one of the typed name. */
    @Test
    fun theDashboardsDialogRecordsAnExpense() {
        val (activity, started) = launchOnTheDashboard()
        server = started
        activity.click("Add expense")
        activity.type("Category", "Travel")
        activity.type("Amount", "250")
        activity.type("Description", "Bus fare")
        activity.click("Save")
        // The expense is saved in a category created from the typed name, because none existed
        // before.
        waitUntil("the expense saved") { activity.stored().isNotEmpty() }
        assertEquals(listOf(Triple("Travel", 250.0, "Bus fare")), activity.stored().map { Triple(it.expenseCategoryName, it.amount, it.name) })
    }

    @Test
    fun listedExpensesAreExportedToExcel() {
        val activity = recordFirstExpense()
        activity.click("Expense menu")
        activity.click("Export to Excel")

        // A toast starting with "File Saved" marks the export as complete.
        waitUntil("the export written") { ShadowToast.getTextOfLatestToast()?.startsWith("File Saved") == true }
        // single() expects exactly one workbook in the export folder. HSSFWorkbook reads it in the
        // .xls format, and the first sheet is checked.
        val sheet = HSSFWorkbook(activity.documents("ExcelFiles/Expenses").single().inputStream()).getSheetAt(0)
        // Every cell is read as a string, so the export writes dates and amounts as text; the
        // amount cell, for example, holds ₹250.
        val rows = (0..sheet.lastRowNum).map { r -> (0 until 4).map { sheet.getRow(r).getCell(it).stringCellValue } }
        assertEquals(listOf("Expense", "Category", "Date", "Amount"), rows[0])
        assertEquals(listOf("Bus fare", "Travel", DateUtils.formatDate("dd/MM/yyyy", Date()), "₹250"), rows[1])
        // A header plus one row, so only the one listed expense is exported.
        assertEquals(2, rows.size)
    }
}
