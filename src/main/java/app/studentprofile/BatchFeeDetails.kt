package app.studentprofile

import app.entity.FeeType
import app.entity.InstallmentEntity

/**
 * equals and hashCode read the contents of the installments list at call time.
 */
data class BatchFeeDetails(
    val feeStudentRelationId: Int,
    val feeCategoryName: String,
    val feeType: FeeType,
    val feeAmount: Double,
    val installments: List<InstallmentEntity>
)
