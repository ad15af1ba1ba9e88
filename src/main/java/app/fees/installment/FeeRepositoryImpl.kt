/*
 * Reads and writes a student's fee setup (batch membership, fee items, installments, receipts and
 * payments) through the dao and its Room database. Reads join the rows in memory: relations are
 * matched to categories by id, and installments are grouped under their relation. On save, the
 * batch-student relation is written first, because its id keys the fee relations, and the fee
 * relations' ids in turn key the installments. A fee collection writes a receipt and then the
 * payments that point at its id, all in one transaction. Some members return Room flows that
 * re-query when the named tables change.
 */
package app.fees.installment

import app.backup.DateUtils
import app.backup.UserSession
import app.entity.BatchStudentRelationEntity
import app.entity.FeeCategoryEntity
import app.entity.FeeStudentRelationEntity
import app.entity.InstallmentEntity
import app.entity.StudentEntity
import app.entity.FeeType
import app.fees.dto.InstallmentDto
import app.fees.model.FeeStudentRelationDataItem
import app.ui.common.parseDoubleSafe
import app.dao.ConnectionQuery
import app.dao.FeeRepository
import app.entity.FeePaymentEntity
import app.entity.FeeReceiptEntity
import app.entity.PaymentMode
import app.fees.model.FeeCollectItem
import androidx.room.util.performSuspending
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.pipeline.DataRepository
import java.util.Date
import androidx.room.coroutines.createFlow
import app.dao.SqlQueryRunner
import app.studentprofile.BatchDetails
import app.studentprofile.StudentProfileExamModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class FeeRepositoryImpl(
    val dao: FeeRepository,
    val dataRepository: DataRepository,
    val sharePrefHelper: UserSession
) : StudentRepository {
    /**
     * Loads all categories and the student's relations, then fetches every installment for those
     * relations in a single query and splits it by relation id.
     */
    override suspend fun getStudentInstallments(studentId: Int, batchId: Int): List<FeeStudentRelationDataItem> {
        val feeCategoryList = dao.getAllFeeCategories()
        val feeStudentRelationList = dao.getFeeStudentRelations(studentId, batchId)
        val feeStudentRelationIds = feeStudentRelationList.mapNotNull { it.feeStudentRelationId }
        val installments = dao.getInstallmentsByFeeStudentRelationIds(feeStudentRelationIds)
        // A relation whose category is not found still appears, with an empty category name.
        val qq = feeStudentRelationList.map { relation ->
            val category = feeCategoryList.find { it.feeCategoryId == relation.feeCategoryId }
            FeeStudentRelationDataItem(
                relation.feeStudentRelationId!!,
                category?.feeCategoryName ?: "",
                relation.feeType,
                feeStartFromDate = relation.feeStartFromDate,
                feeAmount = relation.feeAmount,
                installments = ArrayList(installments.filter { it.feeStudentRelationId == relation.feeStudentRelationId })
            )
        }
        return qq
    }

    /**
     * Builds a new code from the existing ones. Example: codes "F001", "F002" and "G9" give prefix
     * "F" (two votes against one), no suffix, and numbers 1, 2 and 9, so the result is "F10".
     */
    override suspend fun generateNextCode(): String {
        val allFeeCodeList = dao.getAllFeeCodes()
        val prefixFrequency = mutableMapOf<String, Int>()
        val suffixFrequency = mutableMapOf<String, Int>()
        val numericValues = mutableListOf<Int>()
        allFeeCodeList.forEach { code ->
            val prefix = code.takeWhile { !it.isDigit() }
            // A code with no digits at all, such as "ABC", counts in full as both prefix and
            // suffix.
            val suffix = code.takeLastWhile { !it.isDigit() }
            // Only the first run of digits is read, and leading zeros are lost, so "001" becomes
            // 1. A run too long for an Int gives null and is skipped.
            val numericPart = Regex("\\d+").find(code)?.value?.toIntOrNull()
            if (prefix.isNotEmpty()) {
                prefixFrequency[prefix] = (prefixFrequency[prefix] ?: 0) + 1
            }
            if (suffix.isNotEmpty()) {
                suffixFrequency[suffix] = (suffixFrequency[suffix] ?: 0) + 1
            }
            if (numericPart != null) {
                numericValues += numericPart
            }
        }
        // On a tie, maxByOrNull keeps the first entry, and this map keeps insertion order, so the
        // earliest code seen wins.
        val mostFrequentPrefix = prefixFrequency.maxByOrNull { it.value }?.key ?: ""
        val mostFrequentSuffix = suffixFrequency.maxByOrNull { it.value }?.key ?: ""
        // Takes the number from the last code in dao order, not the largest one. With no numbered
        // codes the result ends in 1.
        val lastNumericValue = numericValues.lastOrNull() ?: 0
        val nextNumericValue = lastNumericValue + 1
        return "$mostFrequentPrefix$nextNumericValue$mostFrequentSuffix"
    }

    /**
     * An empty list makes no dao call and returns an empty list. 250 ids make three calls, of 100,
     * 100 and 50 ids.
     */
    override suspend fun getStudentsByIds(studentIds: ArrayList<Int>): List<Any> {
        val allStudents = mutableListOf<Any>()
        // query in chunks to keep the IN clause small
        val chunkSize = 100
        for (start in studentIds.indices step chunkSize) {
            val chunk = studentIds.subList(start, minOf(start + chunkSize, studentIds.size))
            val students = dao.getStudentsByIds(chunk)
            allStudents.addAll(students)
        }
        return allStudents
    }

    override suspend fun getInstallmentCount(id: Int): StudentEntity? = dao.getInstallmentCount(id)

    override suspend fun saveFeeStudent(
        studentId: Int,
        batchStudentRelationId: Int?,
        expectedBatchId: Int?,
        selectedBatchId: Int,
        startDate: Date,
        feeCategoryDto: List<InstallmentDto>
    ) {
        // An existing relation keeps its other fields, and only the batch and join date are
        // replaced; a new one starts as Monthly with 0.0.
        val batchStudentRelationEntity = if (batchStudentRelationId != null) {
            val bsr = dao.getBatchStudentRelation(batchStudentRelationId)
            bsr.copy(
                batchId = selectedBatchId,
                joinDate = startDate
            )
        } else {
            BatchStudentRelationEntity(
                null,
                selectedBatchId,
                studentId,
                startDate,
                null,
                FeeType.Monthly,
                0.0
            )
        }
        // insert batch student relation
        val insertBatchStudentResult = dao.insertBatchStudentRelation(batchStudentRelationEntity)
        // move the relation's receipts, attendance and payments when the batch has changed
        val isChangedBatch = expectedBatchId != null && expectedBatchId != selectedBatchId
        // This runs after the insert so that a newly created relation already has an ID to move
        // by.
        if (isChangedBatch) {
            // This uses the insert's returned row id only when no relation id was passed in.
            val id = batchStudentRelationId ?: insertBatchStudentResult.toInt()
            dao.moveReceiptsToBatch(selectedBatchId, id)
            dao.moveAttendanceToBatch(selectedBatchId, id)
            dao.moveFeePaymentsToBatch(selectedBatchId, id)
        }
        val id = batchStudentRelationId ?: insertBatchStudentResult.toInt()
        // save each fee student relation with its installments
        for (i in feeCategoryDto) {
            val streamDateStr = i.fromDate
            val instDateStr = i.toDate
            // feeCategoryId must be non-null. Dates are parsed as dd/MM/yyyy, and the end date may
            // be absent.
            val relationEntity = FeeStudentRelationEntity(
                i.feeStudentRelationId,
                i.feeCategoryId!!,
                studentId,
                id,
                selectedBatchId,
                i.feeType,
                i.feeAmount.parseDoubleSafe(),
                i.isAdvance,
                i.partialFeeSupport,
                DateUtils.parseDate(streamDateStr, "dd/MM/yyyy"),
                instDateStr?.let { DateUtils.parseDate(it, "dd/MM/yyyy") },
                null,
                null
            )
            // insert fee relation
            val insertFeeStudentResult = dao.insertFeeStudentRelation(relationEntity)
            // The installments are written anew: an edited item's old ones go first.
            relationEntity.feeStudentRelationId?.let { dao.deleteById(it, 14) }
            // insert installments
            val installments = i.installments.mapIndexed { index, dto ->
                InstallmentEntity(
                    installmentAmount = dto.amount.parseDoubleSafe(),
                    feeStudentRelationId = relationEntity.feeStudentRelationId
                        ?: insertFeeStudentResult.toInt(),
                    installmentId = null,
                    label = "Installment #${index + 1}",
                    installmentDueDate = DateUtils.parseDate(dto.date, "dd/MM/yyyy")
                )
            }
            // The labels follow list order: two installments are labelled "Installment #1" and
            // "Installment #2". They point at the item's own id when it is being edited, or else
            // at the id just inserted.
            dao.insertInstallments(installments)
        }
    }

    /**
     * The flow re-runs its query whenever the Student table changes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun studentFlow(id: Int): Flow<StudentEntity?> =
        createFlow(dao.database, false, arrayOf("Student"), SqlQueryRunner(id, 0)) as Flow<StudentEntity?>

    /**
     * Each collector gets a FeeDataLoader of its own, which is handed the collector to emit into.
     */
    @Suppress("UNCHECKED_CAST")
    override fun batchDetailsFlow(studentId: Int): Flow<List<BatchDetails>> =
        flow { FeeDataLoader(this@FeeRepositoryImpl, studentId)(this as FlowCollector<Any?>) }

    /**
     * The flow re-runs when the Exam, ExamContainer or Batch table changes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun studentRelatedStudyModels(studentId: Int): Flow<List<StudentProfileExamModel>> =
        createFlow(dao.database, false, arrayOf("Exam", "ExamContainer", "Batch"), SqlQueryRunner(studentId, 13)) as Flow<List<StudentProfileExamModel>>
    /**
     * The work is launched on a new IO scope, so this returns before anything is written, and the
     * caller cannot see when it finishes or whether it fails.
     */
    override fun saveFeeCollection(
        feeCollectItems: List<FeeCollectItem>,
        feeReceiptId: Int?,
        receiptNo: String,
        paymentMode: PaymentMode,
        paymentDate: Date,
        description: String,
        studentId: Int,
        batchStudentRelationId: Int
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val relations = dao.getFeeStudentRelations(studentId, batchStudentRelationId)
            // The last two flags ask for a writable transaction, so the receipt and all its
            // payments are written together or not at all.
            performSuspending(dao.database, false, true) { connection ->
                val batchId = relations.firstOrNull()?.batchId ?: 0
                // The receipt takes the batch of the first relation found, or 0 if the student has
                // none.
                val receipt = FeeReceiptEntity(feeReceiptId, batchStudentRelationId, batchId, studentId, receiptNo, paymentDate, paymentMode, description)
                // The id returned here, whether new or the edited receipt's, keys every payment
                // below.
                val receiptId = dao.feeCategoryFlow.insertAndReturnId(connection, receipt).toInt()
                // An edited receipt's payments are written again from the form.
                ConnectionQuery(receiptId, 7)(connection)
                feeCollectItems.forEach { item ->
                    val relationId = item.feeStudentRelationDataItem!!.feeStudentRelationId
                    // Each payment takes the batch of its own relation and falls back to the
                    // receipt's batch. Empty date strings become null, and an amount or discount
                    // that cannot be parsed becomes 0.0. With no installment, the installment id
                    // and label are null.
                    val payment = FeePaymentEntity(
                        null, receiptId, batchStudentRelationId,
                        relations.firstOrNull { it.feeStudentRelationId == relationId }?.batchId ?: batchId,
                        studentId, relationId, item.installment?.installmentId, item.installment?.label,
                        item.fromDate?.takeIf { it.isNotEmpty() }?.let { DateUtils.parseDate(it, "dd/MM/yyyy") },
                        item.toDate?.takeIf { it.isNotEmpty() }?.let { DateUtils.parseDate(it, "dd/MM/yyyy") },
                        item.amount.toDoubleOrNull() ?: 0.0, item.discount.toDoubleOrNull() ?: 0.0,
                    )
                    // Each payment is inserted on the same connection so that it stays inside the
                    // transaction.
                    dao.feePaymentFlow.insert(connection, payment)
                }
            }
        }
    }

    /** The fee items of one batch-student relation. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getFeeStudentRelations(batchStudentRelationId: Int): List<FeeStudentRelationEntity> =
        performSuspending(dao.database, true, false, ConnectionQuery(batchStudentRelationId, 29)) as List<FeeStudentRelationEntity>

    /**
     * Returns every category from the dao, with no filter applied here.
     */
    suspend fun getActiveFeeCategories(): List<FeeCategoryEntity> = dao.getAllFeeCategories()

    /**
     * Wraps the single id in a list to reuse the query that takes many ids.
     */
    suspend fun getInstallments(feeStudentRelationId: Int): List<InstallmentEntity> =
        dao.getInstallmentsByFeeStudentRelationIds(listOf(feeStudentRelationId))

    /** The batch-student relation with this id, or null. */
    suspend fun getBatchRelationById(batchStudentRelationId: Int): BatchStudentRelationEntity? =
        performSuspending(dao.database, true, false, ConnectionQuery(batchStudentRelationId, 28)) as BatchStudentRelationEntity?

    /** Deletes a fee item of a student with its installments and its payments. */
    suspend fun deleteFeeStudentRelation(feeStudentRelationId: Int) {
        // The three deletions run as separate dao calls, in this order, and are not wrapped in a
        // transaction here.
        for (operation in listOf(14, 10, 12)) dao.deleteById(feeStudentRelationId, operation)
    }
}
