/*
 * Editable upsert dialog state; the defaults give an empty name, no errors, the Monthly type and
 * amount text "0".
 */
package app.feecategory

import app.entity.FeeType

data class UpsertFeeCategoryDialogUiState(
    val feeCategoryId: Int? = null,
    val feeCategoryName: String =  "",
    val feeCategoryNameError: String =  "",
    val defaultFeeType: FeeType = FeeType.Monthly,
    val defaultAmount: String = "0",
    val defaultAmountError: String = "",
)
