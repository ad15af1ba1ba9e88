package app.studentprofile

import app.entity.FeeType

/**
 * installments is a mutable ArrayList, so equals and hashCode read its contents at call time.
 */
data class BatchFeeDetails(
    val feeStudentRelationId: Int,
    val feeCategoryName: String,
    val feeType: FeeType,
    val feeAmount: Double,
    val installments: ArrayList<InstallmentDetails>
)
