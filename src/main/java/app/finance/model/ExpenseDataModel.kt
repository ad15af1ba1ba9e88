/*
 * One expense with its category id and name, amount, name and date.
 */
package app.finance.model

import java.util.Date

data class ExpenseDataModel(
    val expenseId : Int,
    val expenseCategoryId: Int,
    val expenseCategoryName: String,
    val amount: Double,
    val name: String,
    val date: Date
)
