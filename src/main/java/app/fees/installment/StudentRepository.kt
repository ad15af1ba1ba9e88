package app.fees.installment

import app.entity.PaymentMode
import app.fees.model.FeeCollectItem
import app.entity.StudentEntity
import app.studentprofile.BatchDetails
import app.studentprofile.StudentProfileExamModel
import kotlinx.coroutines.flow.Flow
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

    /** The student with this id, again on each change of the Student table; null once it is gone. */
    fun studentFlow(id: Int): Flow<StudentEntity?>

    /** The batches the student is in, each with its fees, collected and due amounts. */
    fun batchDetailsFlow(studentId: Int): Flow<List<BatchDetails>>

    /** The student's exam results, newest first. */
    fun studentRelatedStudyModels(studentId: Int): Flow<List<StudentProfileExamModel>>
    /**
     * Saves a receipt and its payments, a new one or an edited one (its id given); it runs on its
     * own scope and is not awaited, so the form can close straight away.
     */
    fun saveFeeCollection(
        feeCollectItems: List<FeeCollectItem>,
        feeReceiptId: Int?,
        receiptNo: String,
        paymentMode: PaymentMode,
        paymentDate: Date,
        description: String,
        studentId: Int,
        batchStudentRelationId: Int
    )
}
