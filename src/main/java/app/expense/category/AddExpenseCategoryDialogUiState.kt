/*
 * Holds the dialog's state. The empty constructor gives a null id and blank texts.
 */
package app.expense.category

data class AddExpenseCategoryDialogUiState(
    val expenseCategoryId: Int?,
    val categoryName: String,
    val categoryNameError: String
) {
    constructor() : this(null, "", "")
}
