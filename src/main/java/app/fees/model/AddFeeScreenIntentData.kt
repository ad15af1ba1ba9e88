/*
 * Carries a student id, a batch-student relation id and an optional fee receipt id.
 */
package app.fees.model

data class AddFeeScreenIntentData(
    val studentId: Int,
    val batchStudentRelationId: Int,
    val feeReceiptId: Int?
)
