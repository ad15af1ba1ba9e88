/*
 * Tests the expense screen's view model against the real repository of a launched activity: adding
 * expenses, filtering them by date range and category, and validating the add form. Setup saves
 * two categories in a fixed order, and the tests rely on that order for the category ids and
 * filter indexes. The view model loads its state asynchronously, so each check first polls its
 * state until the expected count appears.
 */
package expense.ui

import app.attendance.export.AppContextHolder
import app.backup.DateUtils
import app.backup.UserSession
import app.entity.ExpenseCategoryEntity
import app.entity.ExpenseEntity
import app.expense.ExpenseUiUpdater
import app.expense2.ExpenseDialogCallbacks
import app.expenses.ExpenseRepository
import app.navigation2.NavigationViewModel
import com.syst.tuitionapp2.component
import com.syst.tuitionapp2.launchMainActivity
import com.syst.tuitionapp2.waitUntil
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the expense list rests on: its totals by date range and category, and the form's save. */
@RunWith(RobolectricTestRunner::class)
class ExpenseTotalsTest {

    /**
     * Both fields are set in start before each test; the view model and the test share the same
     * repository.
     */
    private lateinit var repository: ExpenseRepository
    private lateinit var viewModel: ExpenseViewModel

    /**
     * Day first: "05/03/2030" is 5 March.
     */
    private fun date(text: String): Date = DateUtils.parseDate(text, "dd/MM/yyyy")

    /**
     * The first argument is the category id. Travel and Food are saved in that order, and the
     * assertions treat 1 as Travel and 2 as Food.
     */
    private fun expense(category: Int, day: String, amount: Double, name: String) =
        runBlocking { repository.addExpense(ExpenseEntity(null, category, date(day), name, amount, null)) }

    @Before
    fun start() {
        val activity = launchMainActivity()
        val graph = activity.component()
        repository = graph.expenseRepositoryProvider.get() as ExpenseRepository
        // Travel is saved first and Food second.
        runBlocking {
            repository.saveExpenseCategory(ExpenseCategoryEntity("Travel", null))
            repository.saveExpenseCategory(ExpenseCategoryEntity("Food", null))
        }
        // Built by hand from the activity's component, so it uses the same repository and session
        // as the app.
        viewModel = ExpenseViewModel(
            repository,
            AppContextHolder(activity.applicationContext),
            graph.userSessionProvider.get() as UserSession,
            graph.navigationViewModelProvider.get() as NavigationViewModel,
        )
    }

    /** Applies the filter's dates and category index as the filter dialog does, and loads. */
    private fun filter(start: String, end: String, categoryIndex: Int) {
        ExpenseDialogCallbacks(viewModel.actions, 0)(start)
        ExpenseDialogCallbacks(viewModel.actions, 1)(end)
        ExpenseDialogCallbacks(viewModel.actions, 2)(categoryIndex)
        viewModel.actions.applyFilter()
    }

    /**
     * Polls because results arrive asynchronously after applyFilter; the count is the number of
     * expenses, not the number of date groups.
     */
    private fun waitForTotal(count: Int) = waitUntil("$count expenses loaded") { viewModel.stateHolder.value.totalExpenseItemViewUiState.count == count }

    @Test
    fun totalsCoverTheDateRangeAndTheCategory() {
        expense(1, "05/03/2030", 100.0, "Bus")
        expense(1, "05/03/2030", 50.0, "Taxi")
        expense(2, "06/03/2030", 200.0, "Lunch")
        expense(2, "10/03/2030", 30.0, "Tea")
        expense(2, "11/03/2030", 70.0, "Dinner")
        // Train (28 Feb) falls before the range and Dinner (11 Mar) after its end; both must stay
        // out of the totals.
        expense(1, "28/02/2030", 999.0, "Train")

        // Waits until both categories have loaded before any category index is chosen.
        waitUntil("the categories loaded") { viewModel.stateHolder.value.expenseFilterDialogUiState.expenseCategories.size == 2 }
        // Index 0 is expected to keep every category: Bus 100 + Taxi 50 + Lunch 200 + Tea 30 = 380
        // across 4 expenses. The 10 March end date is included.
        filter("01/03/2030", "10/03/2030", 0)
        waitForTotal(4)
        val state = viewModel.stateHolder.value
        assertEquals(380.0, state.totalExpenseItemViewUiState.totalExpenses, 0.0)
        // The four expenses come back in three date groups, newest first.
        assertEquals(listOf(date("10/03/2030"), date("06/03/2030"), date("05/03/2030")), state.expenses.map { it.date })
        // Food 200 + 30 = 230 is listed before Travel 100 + 50 = 150.
        assertEquals(listOf("Food" to 230.0, "Travel" to 150.0), state.expenseSummery.map { it.expenseCategoryName to it.totalAmount })

        // Index 1 narrows the list to Travel alone: Bus and Taxi, 150 in all.
        filter("01/03/2030", "10/03/2030", 1)
        waitForTotal(2)
        val travel = viewModel.stateHolder.value.totalExpenseItemViewUiState
        assertEquals(150.0 to "Travel", travel.totalExpenses to travel.expenseCategory?.expenseCategoryName)
    }

    @Test
    fun theFormSavesInThePickedCategoryOnlyWhenComplete() {
        waitUntil("the categories loaded") { viewModel.stateHolder.value.addExpenseUiState.expenseCategories.size == 2 }
        viewModel.actions.showAddExpenseDialog()
        // Saving an empty form sets all three errors, saves nothing and keeps the dialog open.
        viewModel.actions.saveExpense()
        val errors = viewModel.stateHolder.value.addExpenseUiState
        assertEquals(listOf("Select a category", "Enter an amount", "Enter a description"),
            listOf(errors.expenseCategoryError, errors.expenseAmountError, errors.expenseDescriptionError))
        assertEquals(true, viewModel.stateHolder.value.showAddExpenseDialog)

        val target = ExpenseTarget(viewModel, 0)
        // The category picked here must end up as Food, as the check below expects; the other
        // three updaters fill in the date, the amount as text and the description.
        ExpenseUiUpdater(target, 1)(2)
        ExpenseUiUpdater(target, 2)("07/03/2030")
        ExpenseUiUpdater(target, 3)("45.5")
        ExpenseUiUpdater(target, 4)("Snacks")
        viewModel.actions.saveExpense()
        // A March-wide filter with index 0 shows the single saved expense.
        filter("01/03/2030", "31/03/2030", 0)
        waitForTotal(1)
        val saved = viewModel.stateHolder.value.expenses.single().expenses.single()
        // The amount typed as "45.5" is stored as the number 45.5.
        assertEquals(listOf("Food", 45.5, "Snacks", date("07/03/2030")), listOf(saved.expenseCategoryName, saved.amount, saved.name, saved.date))
        assertEquals(false, viewModel.stateHolder.value.showAddExpenseDialog)
    }
}
