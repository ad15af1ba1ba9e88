/*
 * Holds the expense filter's date range, the chosen category index and id, and the categories
 * offered.
 */
package app.expense2

import app.entity.ExpenseCategoryEntity

data class ExpenseFilterDialogUiState(
    val startDate: String,
    val endDate: String,
    val selectedExpenseCategoryIndex: Int,
    val selectedExpenseCategoryId: Int?,
    val expenseCategories: List<ExpenseCategoryEntity>
)
