/*
 * Holds the totals for an expense range: dates, optional category, count and sum.
 */
package app.expense2

import app.entity.ExpenseCategoryEntity

data class TotalExpenseItemViewUiState(
    val startDate: String,
    val endDate: String,
    val expenseCategory: ExpenseCategoryEntity?,
    val count: Int,
    val totalExpenses: Double
)
