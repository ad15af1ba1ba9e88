/*
 * Describes one batch a student belongs to, with totals collected and due, an optional end date
 * and a per-fee breakdown.
 */
package app.studentprofile

import java.util.Date

data class BatchDetails(
        val batchId: Int,
        val batchName: String,
        val batchImage: Int,
        val batchStudentRelationId: Int,
        val joinDate: Date,
        val endDate: Date?,
        val totalCollected: Double,
        val totalDue: Double,
        val feeDetails: List<BatchFeeDetails>
)
