/*
 * One installment of a student's fee relation; dueFeeAmount is 0.0 unless given.
 */
package app.finance.model

import java.util.Date

data class DueItemInstallmentData(
    val installmentId: Int,
    val feeStudentRelationId: Int,
    val studentId : Int,
    val label: String,
    val installmentDueDate: Date,
    val installmentAmount: Double,
    val dueFeeAmount  : Double = 0.0,
)
