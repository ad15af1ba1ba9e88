package app.dao

import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.entity.BatchEntity
import app.entity.BatchStudentRelationEntity
import app.entity.FeeCategoryEntity
import app.entity.FeeStudentRelationEntity
import app.entity.InstallmentEntity
import app.entity.StudentEntity
import app.finance.model.BatchListItem
import app.persistence.AppDatabase
import app.ui.UiUtils
import kotlinx.coroutines.flow.Flow
import summary.BatchFeeSummary
import summary.BatchStudentSummary
import summary.StudentAttendanceItem
import java.util.Date

/**
 * The fee DAO: the insert adapters of the fee tables and the queries the fee screens run, each on
 * [database] through the query bodies in this package.
 */
class FeeRepository(val database: AppDatabase) {

    val studentFlow = FeeEntityBinder(1)
    val feeStudentFlow = FeeEntityBinder(2)
    val installmentFlow = FeeEntityBinder(3)
    val feeCategoryFlow = FeeEntityBinder(4)
    val feePaymentFlow = FeeEntityBinder(5)
    val batchFlow = FeeEntityBinder(6)

    @Suppress("UNCHECKED_CAST")
    suspend fun getAllFeeCategories(): List<FeeCategoryEntity> =
        performSuspending(database, true, false, SchoolQueries(1)) as List<FeeCategoryEntity>

    /** The fee relations of one student in one batch-student relation. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getFeeStudentRelations(studentId: Int, batchStudentRelationId: Int): List<FeeStudentRelationEntity> =
        performSuspending(database, true, false, FeeBatchQueries(studentId, batchStudentRelationId, 2)) as List<FeeStudentRelationEntity>

    /** Every installment of the given fee relations, read in one statement. */
    suspend fun getInstallmentsByFeeStudentRelationIds(feeStudentRelationIds: List<Int>): List<InstallmentEntity> {
        val placeholders = feeStudentRelationIds.joinToString(",") { "?" }
        val sql = "SELECT * FROM Installment WHERE feeStudentRelationId IN ($placeholders)"
        return performSuspending(database, true, false) { connection ->
            connection.prepare(sql).use { stmt ->
                feeStudentRelationIds.forEachIndexed { index, id -> stmt.bindLong(index + 1, id.toLong()) }
                val installmentIdIndex = getColumnIndexOrThrow(stmt, "installmentId")
                val feeStudentRelationIdIndex = getColumnIndexOrThrow(stmt, "feeStudentRelationId")
                val labelIndex = getColumnIndexOrThrow(stmt, "label")
                val installmentAmountIndex = getColumnIndexOrThrow(stmt, "installmentAmount")
                val installmentDueDateIndex = getColumnIndexOrThrow(stmt, "installmentDueDate")
                val result = mutableListOf<InstallmentEntity>()
                while (stmt.step()) {
                    result.add(
                        InstallmentEntity(
                            installmentAmount = stmt.getDouble(installmentAmountIndex),
                            feeStudentRelationId = stmt.getLong(feeStudentRelationIdIndex).toInt(),
                            installmentId = if (stmt.isNull(installmentIdIndex)) null else stmt.getLong(installmentIdIndex).toInt(),
                            label = if (stmt.isNull(labelIndex)) null else stmt.getText(labelIndex),
                            installmentDueDate = UiUtils.millisToDate(
                                if (stmt.isNull(installmentDueDateIndex)) null else stmt.getLong(installmentDueDateIndex)
                            ) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
                        )
                    )
                }
                result
            }
        }
    }

    /** The receipt numbers of all fee receipts. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAllFeeCodes(): List<String> =
        performSuspending(database, true, false, SchoolQueries(7)) as List<String>

    /** The students with these ids, in the order of the ids; an id without a student is skipped. */
    suspend fun getStudentsByIds(studentIds: List<Int>): List<StudentEntity> =
        performSuspending(database, true, false) { connection ->
            studentIds.mapNotNull { id -> SqlQueryRunner(id, 7)(connection) as StudentEntity? }
        }

    /** The student with this id, or null. */
    suspend fun getInstallmentCount(studentId: Int): StudentEntity? =
        performSuspending(database, true, false, SqlQueryRunner(studentId, 7)) as StudentEntity?

    suspend fun getBatchStudentRelation(batchStudentRelationId: Int): BatchStudentRelationEntity =
        performSuspending(database, true, false, ConnectionQuery(batchStudentRelationId, 26)) as BatchStudentRelationEntity

    suspend fun insertBatchStudentRelation(relation: BatchStudentRelationEntity): Long =
        performSuspending(database, false, true) { connection -> studentFlow.insertAndReturnId(connection, relation) }

    suspend fun insertFeeStudentRelation(relation: FeeStudentRelationEntity): Long =
        performSuspending(database, false, true) { connection -> feeStudentFlow.insertAndReturnId(connection, relation) }

    suspend fun insertInstallments(installments: List<InstallmentEntity>) {
        performSuspending(database, false, true) { connection -> installmentFlow.insert(connection, installments) }
    }

    /** Moves the receipts of a batch-student relation to [batchId]. */
    suspend fun moveReceiptsToBatch(batchId: Int, batchStudentRelationId: Int) {
        performSuspending(database, false, true, FeeBatchQueries(batchId, batchStudentRelationId, 1))
    }

    /** Moves the attendance of a batch-student relation to [batchId]. */
    suspend fun moveAttendanceToBatch(batchId: Int, batchStudentRelationId: Int) {
        performSuspending(database, false, true, FeeBatchQueries(batchId, batchStudentRelationId, 3))
    }

    /** Moves the fee payments of a batch-student relation to [batchId]. */
    suspend fun moveFeePaymentsToBatch(batchId: Int, batchStudentRelationId: Int) {
        performSuspending(database, false, true, FeeBatchQueries(batchId, batchStudentRelationId, 6))
    }

    /** Closes the batch: its row stays, with batchStatus 0. */
    suspend fun updateByBatchId(batchId: Int) {
        performSuspending(database, false, true, ConnectionQuery(batchId, 11))
    }

    /** Sets the membership's end to [date], or clears it with null. */
    suspend fun updateDate(batchStudentRelationId: Int, date: Date?) {
        performSuspending(database, false, true, StudentRelationUpdate(date, batchStudentRelationId, 1))
    }

    /** Ends every open membership of the batch at [endDate]. */
    suspend fun updateBatchEndDate(endDate: Date, batchId: Int) {
        performSuspending(database, false, true, StudentRelationUpdate(endDate, batchId, 6))
    }

    /** The batch's attendance chart of [month] ("MM-yyyy"), a row per day, again on every change. */
    @Suppress("UNCHECKED_CAST")
    fun getAttendanceByMonth(batchId: Int, month: String): Flow<List<Any>> =
        createFlow(database, false, arrayOf("Attendance"), AttendanceQuery(batchId, month, 3)) as Flow<List<Any>>

    /** The batch with this id, or null, again whenever a batch changes. */
    @Suppress("UNCHECKED_CAST")
    fun getBatchById(batchId: Int): Flow<BatchEntity?> =
        createFlow(database, false, arrayOf("Batch"), ConnectionQuery(batchId, 22)) as Flow<BatchEntity?>

    /** The batch's running and finished students on [date], and its exams. */
    @Suppress("UNCHECKED_CAST")
    fun getStudentsByBatchId(date: Date, batchId: Int): Flow<BatchStudentSummary> =
        createFlow(database, false, arrayOf("BatchStudentRelation", "ExamContainer"), StudentRelationUpdate(date, batchId, 4)) as Flow<BatchStudentSummary>

    /** The fees collected in the batch today, this month and in all. */
    @Suppress("UNCHECKED_CAST")
    fun getBatchDisplayCollectedFeeSummaryModel(batchId: Int): Flow<BatchFeeSummary> =
        createFlow(database, false, arrayOf("FeePayment", "FeeReceipt"), ConnectionQuery(batchId, 25)) as Flow<BatchFeeSummary>

    /** Every attendance mark in the batch in [month] ("MM-yyyy"), with the student's name. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getStudentAttendanceByMonth(month: String, batchId: Int): List<StudentAttendanceItem> =
        performSuspending(database, true, false, AttendanceQuery(month, batchId, 0)) as List<StudentAttendanceItem>

    /** Every fee category, again whenever one changes. */
    @Suppress("UNCHECKED_CAST")
    fun observeFeeCategories(): Flow<List<FeeCategoryEntity>> =
        createFlow(database, false, arrayOf("FeeCategory"), SchoolQueries(1)) as Flow<List<FeeCategoryEntity>>

    /** Runs one of ConnectionQuery's statements on [id], in a write transaction. */
    suspend fun deleteById(id: Int, operation: Int) {
        performSuspending(database, false, true, ConnectionQuery(id, operation))
    }

    companion object {
        /** The batches, again on every change: the dashboard's add-exam dialog offers them (LoadPendingChanges). */
        @Suppress("UNCHECKED_CAST")
        fun pendingChanges(dao: FeeRepository): Flow<List<BatchEntity>> =
            createFlow(dao.database, false, arrayOf("Batch"), DaoQueryCallable(17)) as Flow<List<BatchEntity>>

        /** Every batch with its counts of current and finished students, again on every change. */
        @Suppress("UNCHECKED_CAST")
        fun observeBatchFlow(dao: FeeRepository): Flow<List<BatchListItem>> =
            createFlow(dao.database, false, arrayOf("Batch", "BatchStudentRelation"), DashboardQuery(Date(), 3)) as Flow<List<BatchListItem>>
    }
}
