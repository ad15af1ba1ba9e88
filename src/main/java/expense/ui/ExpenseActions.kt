package expense.ui

import kotlinx.coroutines.flow.update

/** The actions object the expense screen is handed; it acts on ExpenseViewModel's state. */
class ExpenseActions(val viewModel: ExpenseViewModel) {
    /** Opens the expense menu dialog, or closes it when open. */
    fun toggleExpenseMenuDialog() {
        viewModel.mutableState.update { it.copy(isExpenseMenuDialog = !it.isExpenseMenuDialog) }
    }
}
