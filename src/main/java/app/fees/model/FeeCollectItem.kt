/*
 * Holds one fee line being collected: the chosen fee relation and its index, a payment id, an
 * installment or date range, and the amount and discount as typed text.
 */
package app.fees.model

import app.entity.FeeType
import app.entity.InstallmentEntity

data class FeeCollectItem(
    val feeStudentRelationDataItem: FeeStudentRelationDataItem? = null,
    val feeStudentRelationDataItemIndex: Int = 0,
    val feePaymentId: Int? = null,
    val installmentIndex: Int = 0,
    val installment: InstallmentEntity? = null,
    val fromDate: String? = null,
    val toDate: String? = null,
    val amount: String = "",
    val discount: String = ""
) {
    /**
     * Valid only when a fee relation is set. Installment also needs an installment, Monthly and
     * Quarterly need both dates non-empty, and any other type passes.
     */
    val isValid get() = when {
        feeStudentRelationDataItem == null -> false
        feeStudentRelationDataItem.feeType == FeeType.Installment && installment == null -> false
        feeStudentRelationDataItem.feeType == FeeType.Monthly || feeStudentRelationDataItem.feeType == FeeType.Quarterly ->
            !fromDate.isNullOrEmpty() && !toDate.isNullOrEmpty()
        else -> true
    }
}
