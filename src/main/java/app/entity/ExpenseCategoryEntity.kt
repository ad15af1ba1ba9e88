/*
 * Pairs an expense category name with its nullable integer id.
 */
package app.entity

data class ExpenseCategoryEntity(
    val expenseCategoryName: String,
    val expenseCategoryId: Int?
)
