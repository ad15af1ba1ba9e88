/*
 * Describes one attendance mark that ties a student and a batch relation to a status on a date,
 * with equality over all six fields and a hashCode built from the same six.
 */
package app.entity

import java.util.Date

class AttendanceEntity(
    val attendanceId: Int?,
    val batchStudentRelationId: Int,
    val studentId: Int,
    val batchId: Int,
    val attendanceStatus: AttendanceStatus,
    val attendanceDate: Date
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttendanceEntity) return false

        if (attendanceId != other.attendanceId) return false
        if (batchStudentRelationId != other.batchStudentRelationId) return false
        if (studentId != other.studentId) return false
        if (batchId != other.batchId) return false
        if (attendanceStatus != other.attendanceStatus) return false
        // Date equality compares millisecond values, so two marks on the same day at different
        // times are unequal.
        if (attendanceDate != other.attendanceDate) return false

        return true
    }

    override fun hashCode(): Int {
        // A null attendanceId seeds the hash with 0; each later field is folded in as 31 * result
        // + field, so seed 0 and batchStudentRelationId 4 give 4.
        var result = attendanceId?.hashCode() ?: 0
        result = 31 * result + batchStudentRelationId
        result = 31 * result + studentId
        result = 31 * result + batchId
        result = 31 * result + attendanceStatus.hashCode()
        result = 31 * result + attendanceDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "AttendanceEntity(attendanceId=$attendanceId, batchStudentRelationId=$batchStudentRelationId, studentId=$studentId, batchId=$batchId, attendanceStatus=$attendanceStatus, attendanceDate=$attendanceDate)"
    }
}
