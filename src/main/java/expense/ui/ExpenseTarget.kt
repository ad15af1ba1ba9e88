package expense.ui

/**
 * The owner of an add-expense form: kind 0 is the expense list's ExpenseViewModel, any other kind
 * the main screen's MainScreenViewModel.
 */
class ExpenseTarget(val source: Any, val kind: Int)
