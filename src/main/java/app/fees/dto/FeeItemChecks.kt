package app.fees.dto

import app.entity.FeeType

/**
 * The fee items with their first missing entry marked, or null when every item is complete. Items
 * are checked in order: an installment fee's installments (amount, then due date), any other
 * fee's amount, then the item's category.
 */
fun List<InstallmentDto>.markFirstMissing(): List<InstallmentDto>? {
    for ((feeIndex, fee) in withIndex()) {
        val marked = if (fee.feeType == FeeType.Installment) {
            fee.installments.withIndex().firstNotNullOfOrNull { (index, installment) ->
                when {
                    installment.amount.isEmpty() -> installment.copy(amountError = "Enter amount")
                    installment.date.isEmpty() -> installment.copy(dateError = "Enter due date")
                    else -> null
                }?.let { fee.copy(installments = fee.installments.toMutableList().apply { set(index, it) }) }
            }
        } else if (fee.feeAmount.isEmpty()) fee.copy(feeAmountError = "Enter fee amount") else null
        val missing = marked ?: if (fee.feeCategoryId == null) fee.copy(categoryError = "Select a category") else null
        if (missing != null) return toMutableList().apply { set(feeIndex, missing) }
    }
    return null
}
