package app.batch3

import app.backup.parseDate
import app.entity.BatchStudentRelationEntity
import app.entity.FeeType
import app.entity.InstallmentEntity
import app.entity.InstallmentPaymentEntity
import app.fees.installment.InstallmentDto
import app.finance.model.BatchListItem
import app.util.StudentBatchItem
import java.util.ArrayList
import java.util.Date

internal class InstallmentSetupContinuation(
    private val relations: BatchRelationRepository,
    private val installments: ArrayList<StudentBatchItem>,
    private val startDate: Date, private val batch: BatchListItem, private val endDate: Date, private val installmentDates: List<InstallmentDto>) {
    /**
     * Ends each listed relation at startDate, then gives every student a new relation in batch and
     * copies the installments and their payments onto that relation.
     */
    suspend operator fun invoke() {
        val dao = relations.newDataDao
        val ids = installments.map { it.batchStudentRelationId }
        // Sets endDate on all given batchStudentRelationId rows
        dao.updateRelationsEndDate(startDate, ids)

        installments.forEach { item ->
            // Updating end date explicitly
            dao.updateEndDateForStudent(startDate, item.batchStudentRelationId)

            val relation = BatchStudentRelationEntity(null, batch.batchId, item.studentId, endDate, null, FeeType.Monthly, 0.0)
            val relationId = dao.insertStudentBatchRelation(relation)

            // Every student gets the same installmentDates. A null installmentNumber throws after
            // this student's earlier rows are already inserted.
            installmentDates.forEach { dto ->
                val installment = InstallmentEntity(
                    dto.id,
                    dto.installmentNumber!!,
                    item.studentId,
                    relationId.toInt(),
                    batch.batchId,
                    dto.name,
                    dto.amount.toDouble(),
                    dto.isPaid,
                    dto.isActive,
                    parseDate(dto.dueDate, "dd/MM/yyyy"),
                    dto.paidDate?.let { parseDate(it, "dd/MM/yyyy") },
                    null,
                    null
                )
                val installmentId = dao.insertInstallment(installment)

                // Falls back to the generated row id when the installment has no id of its own
                val payments = dto.payments.mapIndexed { index, payment ->
                    InstallmentPaymentEntity(
                        payment.amount.toDouble(),
                        installment.id ?: installmentId.toInt(),
                        payment.id,
                        "Installment #${index + 1}",
                        parseDate(payment.date, "dd/MM/yyyy")
                    )
                }
                // Payment labels count from one by position, so the third payment is "Installment
                // #3". An empty payments list still reaches insertPayments.
                dao.insertPayments(payments)
            }
        }
    }

}
