/*
 * Form state for adding an expense, with the category list and selected index, an optional expense
 * id, and a text value with an error message for each input.
 */
package app.expense

import app.backup.DateUtils
import app.entity.ExpenseCategoryEntity

import java.util.Date

/**
 * When no expenseDate is given, it defaults to the current date formatted as dd/MM/yyyy, worked
 * out when each instance is built.
 */
data class AddExpenseUiState(
    val expenseId: Int? = null,
    val expenseCategories: List<ExpenseCategoryEntity> = emptyList(),
    val expenseCategoryName: String = "",
    val expenseCategoryError: String = "",
    val expenseAmount: String = "",
    val expenseAmountError: String = "",
    val expenseDate: String = DateUtils.formatDate("dd/MM/yyyy",
        Date()),
    val expenseDescription: String = "",
    val expenseDescriptionError: String = "",
    val selectedExpenseCategoryIndex: Int = 0
)
