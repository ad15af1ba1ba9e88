/*
 * Flattens a student together with one batch link; the batch fields and dates are nullable, so a
 * row without a batch link can still be represented.
 */
package app.finance.model

import app.entity.Status2
import java.util.Date

data class StudentDataWithBatchRelationObject(
    val studentId: Int,
    val status: Status2,
    val name: String,
    val father: String?,
    val address: String?,
    val pic: String?,
    val rollNumber: Int,
    val mobileT: String,
    val mobileW: String,
    val batchId: Int?,
    val batchName: String?,
    val batchStudentRelationId: Int?,
    val joinDate: Date?,
    val endDate: Date?,
)
