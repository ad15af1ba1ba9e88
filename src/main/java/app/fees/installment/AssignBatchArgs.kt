package app.fees.installment

/**
 * The AssignBatchScreen route's argument, sent as JSON: the student to assign, and the
 * batch-student relation to edit, or null to add a new one.
 */
data class AssignBatchArgs(
    val studentId: Int,
    val batchStudentRelationId: Int?,
)
