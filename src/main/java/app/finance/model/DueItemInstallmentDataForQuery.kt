/*
 * Installment row for a student's fee relation, matching DueItemInstallmentData without
 * dueFeeAmount.
 */
package app.finance.model

import java.util.Date

data class DueItemInstallmentDataForQuery(
    val installmentId: Int,
    val feeStudentRelationId: Int,
    val studentId : Int,
    val label: String,
    val installmentDueDate: Date,
    val installmentAmount: Double,
)
