/*
 * Snapshot of the expense list screen. Boolean flags say which view or dialog is showing. The
 * nullable ids pick an expense or category for deletion, with null meaning none is selected.
 * Nested states feed each dialog and the totals view. The expenses list holds the dated entries
 * and expenseSummery holds the per-category figures.
 */
package expense.ui

import app.expense.AddExpenseUiState
import app.expense.category.AddExpenseCategoryDialogUiState
import app.expense2.ExpenseCategoryListForEditDialogUiState
import app.expense2.ExpenseFilterDialogUiState
import app.expense2.TotalExpenseItemViewUiState
import expense.model.CategoryWiseExpenseUiState
import expense.model.ExpenseDataRangeUiState

data class ExpenseListUIState(
    val isExpenseMenuDialog: Boolean,
    val isSummaryView: Boolean,
    val showEditExpenseCategoriesList: Boolean,
    val showAddEditExpenseCategory: Boolean,
    val showAddEditExpense: Boolean,
    val showAddExpenseDialog: Boolean,
    val showFilterDialog: Boolean,
    val deleteExpenseId: Int?,
    val deleteExpenseCategoryId: Int?,

    val totalExpenseItemViewUiState: TotalExpenseItemViewUiState,
    val expenseFilterDialogUiState: ExpenseFilterDialogUiState,
    val addExpenseUiState : AddExpenseUiState,
    val addExpenseCategoryDialogUiState: AddExpenseCategoryDialogUiState,
    val expenseCategoryListForEditDialogUiState: ExpenseCategoryListForEditDialogUiState,
    val expenses: List<ExpenseDataRangeUiState>,
    val expenseSummery: List<CategoryWiseExpenseUiState>

)
