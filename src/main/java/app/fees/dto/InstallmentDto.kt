package app.fees.dto

import app.entity.FeeType

/**
 * One fee item of the assign-batch form, as typed: amounts and dates are text (dates dd/MM/yyyy).
 * selectedCategoryIndex counts the "Select Fee Category" placeholder, so 0 means none. Saving
 * turns it into a FeeStudentRelation row (isAdvance and partialFeeSupport as the row's flags) and
 * its installments into Installment rows.
 */
data class InstallmentDto(
    val feeStudentRelationId: Int? = null,
    val selectedCategoryIndex: Int = 0,
    val selectedCategoryName: String = "",
    val feeCategoryId: Int? = null,
    val description: String? = null,
    val feeAmount: String = "0",
    val feeAmountError: String = "",
    val installments: List<InstallmentState> = emptyList(),
    val fromDate: String = "",
    val toDate: String? = null,
    val isAdvance: Boolean = false,
    val partialFeeSupport: Boolean = false,
    val feeType: FeeType = FeeType.Monthly,
    /** Months a period covers; when set, toDate follows fromDate and is shown read-only. */
    val duration: Int? = null,
    /** Why the item can't be saved without a category, or empty. */
    val categoryError: String = "",
)
