package expense.model

/** One category's total over the filtered expenses, as the summary view lists it. */
data class CategoryWiseExpenseUiState(
    val totalAmount: Double,
    val expenseCategoryId: Int,
    val expenseCategoryName: String,
)
