/*
 * Record of one batch a student is assigned to; endDate may be null.
 */
package app.finance.model

import java.util.Date

data class AssignedBatchStudentSearchItem(
    val batchId: Int,
    val batchStudentRelationId: Int,
    val batchName: String,
    val joinDate: Date,
    val endDate: Date?,
)
