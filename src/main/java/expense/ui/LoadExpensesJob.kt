/*
 * Rebuilds the list screen from storage in one pass. It reads the filter dates and category from
 * state, then fetches the categories and the matching expenses. A single state update shares the
 * categories with three dialog states and derives the total, the date groups and the category
 * summary.
 */
package expense.ui

import app.backup.DateUtils
import app.expense2.TotalExpenseItemViewUiState
import expense.model.CategoryWiseExpenseUiState
import expense.model.ExpenseDataRangeUiState
import kotlinx.coroutines.flow.update

class LoadExpensesJob(private val viewModel: ExpenseViewModel) {

    suspend operator fun invoke() {
        val categories = viewModel.expenseDataRepository.getExpenseCategories()
        // Parses with dd/MM/yyyy, the pattern ExpenseViewModel formats the filter dates in.
        val startDate =  DateUtils.parseDate(viewModel.stateHolder.value.expenseFilterDialogUiState.startDate, "dd/MM/yyyy")
        val endDate =  DateUtils.parseDate(viewModel.stateHolder.value.expenseFilterDialogUiState.endDate, "dd/MM/yyyy")
        // A null id means no category filter, so only the date range is applied.
        val categoryId = viewModel.stateHolder.value.expenseFilterDialogUiState.selectedExpenseCategoryId
        val data =
            if (categoryId != null)
                viewModel.expenseDataRepository.filterExpensesByCategory(
                    startDate = startDate,
                    endDate = endDate,
                    category = categoryId
                )
            else viewModel.expenseDataRepository.fetchExpenses(
                startDate = startDate,
                endDate = endDate
            )
        viewModel.mutableState.update {
            // The total counts the expenses and adds their amounts, e.g. 10.0 and 25.5 give 2 and
            // 35.5. Date groups keep the order in which each date first appears in data. The
            // summary adds amounts per category and takes the name from the group's first expense,
            // which cannot throw since groupBy makes no empty groups. It sorts ascending and then
            // reverses, so totals 40, 15, 90 come out as 90, 40, 15.
            it.copy(
                addExpenseUiState = viewModel.mutableState.value.addExpenseUiState.copy(
                    expenseCategories = categories
                ),
                expenseFilterDialogUiState = viewModel.mutableState.value.expenseFilterDialogUiState.copy(
                    expenseCategories = categories
                ),
                expenseCategoryListForEditDialogUiState = viewModel.mutableState.value.expenseCategoryListForEditDialogUiState.copy(
                    expenseCategories = categories,
                    searchedExpenseCategories = categories
                ),
                totalExpenseItemViewUiState = TotalExpenseItemViewUiState(
                    viewModel.stateHolder.value.expenseFilterDialogUiState.startDate,
                    viewModel.stateHolder.value.expenseFilterDialogUiState.endDate,
                    categories.firstOrNull { category ->
                        category.expenseCategoryId == viewModel.stateHolder.value.expenseFilterDialogUiState.selectedExpenseCategoryId
                    },
                    data.size,
                    data.sumOf { expense -> expense.amount }
                ),
                expenses = data
                    .groupBy { expense -> expense.date }
                    .map { entry ->
                        ExpenseDataRangeUiState(entry.key, entry.value)
                    },
                expenseSummery = data
                    .groupBy { expense -> expense.expenseCategoryId }
                    .map { entry ->
                        CategoryWiseExpenseUiState(
                            entry.value.sumOf { m -> m.amount },
                            entry.key,
                            entry.value.first().expenseCategoryName
                        )
                    }
                    .sortedBy { summary -> summary.totalAmount }
                    .reversed()
            )
        }
    }
}
