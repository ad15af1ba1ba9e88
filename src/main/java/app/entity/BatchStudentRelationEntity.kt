/*
 * Links a student to a batch over a join date and optional end date, with the fee type and amount
 * for that link. Equality compares all seven fields and hashCode folds the same fields in the same
 * order.
 */
package app.entity

import java.util.Date

data class BatchStudentRelationEntity(
    val batchStudentRelationId: Int?,
    val batchId: Int,
    val studentId: Int,
    val joinDate: Date,
    val endDate: Date?,
    val feeType: FeeType,
    val feeAmount: Double
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BatchStudentRelationEntity) return false

        if (batchStudentRelationId != other.batchStudentRelationId) return false
        if (batchId != other.batchId) return false
        if (studentId != other.studentId) return false
        if (joinDate != other.joinDate) return false
        if (endDate != other.endDate) return false
        if (feeType != other.feeType) return false
        // Comparing through compareTo keeps this test in step with the feeAmount.hashCode() used
        // below.
        if (feeAmount.compareTo(other.feeAmount) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = batchStudentRelationId?.hashCode() ?: 0
        result = 31 * result + batchId
        result = 31 * result + studentId
        result = 31 * result + joinDate.hashCode()
        // endDate may be null; Kotlin's hashCode on a nullable receiver gives 0 for null, so a
        // relation with no end date still hashes.
        result = 31 * result + endDate.hashCode()
        result = 31 * result + feeType.hashCode()
        result = 31 * result + feeAmount.hashCode()
        return result
    }

    override fun toString(): String {
        return "BatchStudentRelationEntity(batchStudentRelationId=$batchStudentRelationId, batchId=$batchId, studentId=$studentId, joinDate=$joinDate, endDate=$endDate, feeType=$feeType, feeAmount=$feeAmount)"
    }
}
