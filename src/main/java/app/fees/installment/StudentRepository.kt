package app.fees.installment

import app.entity.StudentEntity
import app.fees.dto.InstallmentDto
import app.fees.model.FeeStudentRelationDataItem
import java.util.Date

/** What the student and fee screens ask of the stored students, batches and fees. */
interface StudentRepository {
    suspend fun getStudentInstallments(studentId: Int, batchId: Int): List<FeeStudentRelationDataItem>

    suspend fun generateNextCode(): String

    suspend fun getStudentsByIds(studentIds: ArrayList<Int>): List<Any>

    /** The student with this id, or null. */
    suspend fun getInstallmentCount(id: Int): StudentEntity?

    suspend fun saveFeeStudent(
        studentId: Int,
        batchStudentRelationId: Int?,
        expectedBatchId: Int?,
        selectedBatchId: Int,
        startDate: Date,
        feeCategoryDto: List<InstallmentDto>
    )
}
