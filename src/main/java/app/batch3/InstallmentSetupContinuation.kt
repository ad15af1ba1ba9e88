package app.batch3

import app.entity.BatchEntity
import app.fees.dto.InstallmentDto
import app.fees.installment.FeeRepositoryImpl
import app.student.StudentBatchItem
import java.util.ArrayList
import java.util.Date

internal class InstallmentSetupContinuation(
    private val relations: BatchRelationRepository,
    private val installments: ArrayList<StudentBatchItem>,
    private val startDate: Date, private val batch: BatchEntity, private val endDate: Date, private val installmentDates: List<InstallmentDto>) {
    /**
     * Ends each listed relation at startDate, then gives every student a new relation in batch and
     * copies the fee items and their installments onto that relation.
     */
    suspend operator fun invoke() {
        val dao = relations.newDataDao
        val fees = FeeRepositoryImpl(dao, relations.dataRepository, relations.sharePrefHelper)
        installments.forEach { item ->
            // Updating end date explicitly
            dao.insertBatchStudentRelation(dao.getBatchStudentRelation(item.batchStudentRelationId).copy(endDate = startDate))

            // The new relation in batch from endDate, with every fee item of the form and its
            // installments: every student gets the same installmentDates.
            fees.saveFeeStudent(item.studentId, null, null, batch.batchId!!, endDate, installmentDates)
        }
    }

}
