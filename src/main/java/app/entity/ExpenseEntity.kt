/*
 * Immutable record of one expense: category id, date, name, amount and optional remarks.
 */
package app.entity

import java.util.Date

data class ExpenseEntity(
    val expenseId: Int?,
    val expenseCategoryId: Int,
    val expenseDate: Date,
    val expenseName: String,
    val expenseAmount: Double,
    val remarks: String?
)
