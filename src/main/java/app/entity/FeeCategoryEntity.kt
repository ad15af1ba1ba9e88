/*
 * Fee category with a name, a default FeeType and a default amount.
 */
package app.entity

data class FeeCategoryEntity(
    val feeCategoryId: Int?,
    val feeCategoryName: String,
    val defaultFeeType: FeeType,
    val defaultAmount: Double
)
