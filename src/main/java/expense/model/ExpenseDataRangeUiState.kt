package expense.model

import app.finance.model.ExpenseDataModel
import java.util.Date

/** The expenses of one day, as the expense list groups them. */
data class ExpenseDataRangeUiState(
    val date: Date,
    val expenses: List<ExpenseDataModel>,
)
