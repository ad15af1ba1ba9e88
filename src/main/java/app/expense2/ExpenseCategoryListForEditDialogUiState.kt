/*
 * Holds the full and searched expense category lists, the search query and the searching flag.
 */
package app.expense2

import app.entity.ExpenseCategoryEntity

data class ExpenseCategoryListForEditDialogUiState(
    val expenseCategories: List<ExpenseCategoryEntity>,
    val searchedExpenseCategories: List<ExpenseCategoryEntity>,
    val searchQuery: String,
    val isSearching: Boolean,
)
