/*
 * Keeps the whole expense screen state in one flow and exposes it read-only to the UI. The flow is
 * seeded with a filter and a total that span the current month, and with empty lists. Loading is
 * handed to LoadExpensesJob, which reads the filter from this state and writes results back
 * through mutableState; the first load starts on construction.
 */
package expense.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attendance.export.AppContextHolder
import app.backup.DateUtils
import app.backup.UserSession
import app.expense.AddExpenseUiState
import app.expense.category.AddExpenseCategoryDialogUiState
import app.expense2.ExpenseCategoryListForEditDialogUiState
import app.expense2.ExpenseFilterDialogUiState
import app.backup.DateUtils.firstDayOfMonth
import app.backup.DateUtils.lastDayOfMonth
import app.expense2.TotalExpenseItemViewUiState
import app.navigation2.NavigationViewModel
import app.expenses.ExpenseRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Date

class ExpenseViewModel(
    val expenseDataRepository: ExpenseRepository,
    val excelExporter: AppContextHolder,
    val sharePrefHelper: UserSession,
    val navigator: NavigationViewModel
) : ViewModel() {
    /**
     * Left public so the job classes can write it directly. Both date ranges are formatted as
     * dd/MM/yyyy, the pattern LoadExpensesJob and SaveExpenseJob parse with, so the two must stay
     * in step.
     */
    val mutableState =
        MutableStateFlow(
            ExpenseListUIState(
              isExpenseMenuDialog = false,
                isSummaryView = false,
                false,
                false,
                false,
                false,
                false,
                null,
                null,
                totalExpenseItemViewUiState = TotalExpenseItemViewUiState(
                    DateUtils.formatDate("dd/MM/yyyy",Date().firstDayOfMonth()),
                    DateUtils.formatDate("dd/MM/yyyy",Date().lastDayOfMonth()),
                    null,
                    0,
                    0.0,
                ),
                expenseFilterDialogUiState = ExpenseFilterDialogUiState(
                    DateUtils.formatDate("dd/MM/yyyy",Date().firstDayOfMonth()),
                    DateUtils.formatDate("dd/MM/yyyy",Date().lastDayOfMonth()),
                    0,
                    null,
                    emptyList(),
                ),
                addExpenseUiState = AddExpenseUiState(),
                addExpenseCategoryDialogUiState = AddExpenseCategoryDialogUiState(),
                expenseCategoryListForEditDialogUiState = ExpenseCategoryListForEditDialogUiState(emptyList(), emptyList(), "", false),
                expenses = emptyList(),
                expenseSummery = emptyList(),
            )
        )
    val stateHolder: StateFlow<ExpenseListUIState> = mutableState.asStateFlow()
    val actions = ExpenseActions(this)

    /**
     * Holds the latest load so the next call to loadExpenses can reach it.
     */
    private var loadJob: Job? = null

    /**
     * Initializers run in declaration order, so this first load starts only after mutableState,
     * stateHolder, actions and loadJob exist.
     */
    init {
       loadExpenses()
    }

    fun loadExpenses() {
        // Each call starts a separate coroutine. An earlier load still running is cancelled, so the
        // newest request wins. All of them stop when viewModelScope is cleared.
        loadJob?.cancel()
        // A fresh LoadExpensesJob reads the filter only when it runs, so a caller must change the
        // filter in state before calling this.
        loadJob = viewModelScope.launch { LoadExpensesJob(this@ExpenseViewModel).invoke() }
    }
}
