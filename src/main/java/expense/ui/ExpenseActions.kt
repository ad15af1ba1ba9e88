package expense.ui

import androidx.lifecycle.viewModelScope
import app.backup.DateUtils
import app.entity.ExpenseCategoryEntity
import app.expense.AddExpenseUiState
import app.expense.category.AddExpenseCategoryDialogUiState
import app.expense.isValid
import app.expense.withErrors
import app.finance.model.ExpenseDataModel
import app.navigation2.NavigationEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The actions object the expense screen is handed; it acts on ExpenseViewModel's state. */
class ExpenseActions(val viewModel: ExpenseViewModel) {
    /** Opens the expense menu dialog, or closes it when open. */
    fun toggleExpenseMenuDialog() {
        viewModel.mutableState.update { it.copy(isExpenseMenuDialog = !it.isExpenseMenuDialog) }
    }

    fun back() {
        viewModel.navigator.navigate(NavigationEvent.Back)
    }

    /** Switches between the day-by-day list and the category-wise summary. */
    fun toggleSummaryView() {
        viewModel.mutableState.update { it.copy(isSummaryView = !it.isSummaryView) }
    }

    /** Opens the add-expense form empty, keeping the loaded categories. */
    fun showAddExpenseDialog() {
        viewModel.mutableState.update {
            it.copy(showAddExpenseDialog = true, addExpenseUiState = AddExpenseUiState(expenseCategories = it.addExpenseUiState.expenseCategories))
        }
    }

    /** Opens the form on a listed expense, to change or delete it. */
    fun editExpense(expense: ExpenseDataModel) {
        viewModel.mutableState.update {
            val categories = it.addExpenseUiState.expenseCategories
            it.copy(
                showAddEditExpense = true,
                addExpenseUiState = AddExpenseUiState(
                    expenseId = expense.expenseId,
                    expenseCategories = categories,
                    expenseAmount = expense.amount.toString(),
                    expenseDate = DateUtils.formatDate("dd/MM/yyyy", expense.date),
                    expenseDescription = expense.name,
                    selectedExpenseCategoryIndex = categories.indexOfFirst { c -> c.expenseCategoryId == expense.expenseCategoryId } + 1,
                ),
            )
        }
    }

    fun dismissExpenseDialog() {
        viewModel.mutableState.update { it.copy(showAddExpenseDialog = false, showAddEditExpense = false) }
    }

    /** Marks the form's errors; a form without any is saved and closed. */
    fun saveExpense() {
        viewModel.mutableState.update { it.copy(addExpenseUiState = it.addExpenseUiState.withErrors()) }
        if (!viewModel.stateHolder.value.addExpenseUiState.isValid) return
        viewModel.viewModelScope.launch { SaveExpenseJob(viewModel).invoke() }
        dismissExpenseDialog()
    }

    /** Asks to confirm the deletion of the expense open in the form. */
    fun confirmDeleteExpense() {
        viewModel.mutableState.update {
            it.copy(showAddEditExpense = false, showAddExpenseDialog = false, deleteExpenseId = it.addExpenseUiState.expenseId)
        }
    }

    /** Deletes the expense held for deletion (none when [confirmed] is false), then reloads. */
    fun deleteExpense(confirmed: Boolean) {
        val id = viewModel.stateHolder.value.deleteExpenseId
        viewModel.mutableState.update { it.copy(deleteExpenseId = null) }
        if (confirmed && id != null) viewModel.viewModelScope.launch {
            viewModel.expenseDataRepository.deleteExpense(id)
            viewModel.loadExpenses()
        }
    }

    fun showFilterDialog(show: Boolean) {
        viewModel.mutableState.update { it.copy(showFilterDialog = show) }
    }

    /** Closes the filter and loads the expenses of its dates and category. */
    fun applyFilter() {
        showFilterDialog(false)
        viewModel.loadExpenses()
    }

    fun showCategoryList(show: Boolean) {
        viewModel.mutableState.update { it.copy(showEditExpenseCategoriesList = show) }
    }

    /** Narrows the category list to the names that hold the query, ignoring case. */
    fun searchCategories(query: String) {
        viewModel.mutableState.update {
            val list = it.expenseCategoryListForEditDialogUiState
            it.copy(
                expenseCategoryListForEditDialogUiState = list.copy(
                    searchQuery = query,
                    searchedExpenseCategories = list.expenseCategories.filter { c -> c.expenseCategoryName.contains(query, ignoreCase = true) },
                ),
            )
        }
    }

    /** Opens the category form empty, for a new category. */
    fun addExpenseCategory() {
        viewModel.mutableState.update {
            it.copy(showAddEditExpenseCategory = true, addExpenseCategoryDialogUiState = AddExpenseCategoryDialogUiState())
        }
    }

    fun dismissExpenseCategoryDialog() {
        viewModel.mutableState.update { it.copy(showAddEditExpenseCategory = false) }
    }

    /** Saves the category form (a name is needed), then reloads the categories and expenses. */
    fun saveExpenseCategory() {
        val form = viewModel.stateHolder.value.addExpenseCategoryDialogUiState
        if (form.categoryName.isBlank()) {
            viewModel.mutableState.update { it.copy(addExpenseCategoryDialogUiState = form.copy(categoryNameError = "Enter a category name")) }
            return
        }
        dismissExpenseCategoryDialog()
        viewModel.viewModelScope.launch {
            viewModel.expenseDataRepository.saveExpenseCategory(ExpenseCategoryEntity(form.categoryName.trim(), form.expenseCategoryId))
            viewModel.loadExpenses()
        }
    }

    /** Deletes the category held for deletion and its expenses (none when [confirmed] is false). */
    fun deleteExpenseCategory(confirmed: Boolean) {
        val id = viewModel.stateHolder.value.deleteExpenseCategoryId
        viewModel.mutableState.update { it.copy(deleteExpenseCategoryId = null) }
        if (confirmed && id != null) viewModel.viewModelScope.launch {
            viewModel.expenseDataRepository.deleteExpenseCategory(id)
            viewModel.loadExpenses()
        }
    }

    /** Writes the listed expenses to an Excel file. */
    fun exportExpenses() {
        viewModel.viewModelScope.launch { ExportExpensesJob(viewModel).invoke() }
    }
}
