/*
 * Turns batch, enrolment, due-item, payment and installment rows into one BatchDetails per batch
 * enrolment. build first indexes installments and payments by fee-student relation id and merges
 * them into each due item as FeeData with its dues recalculated. It then groups those fee items by
 * batch-student relation id and sums collected and due amounts per enrolment. The class keeps no
 * state between calls and reads only the repository's plan flag.
 */
package app.fees.installment

import app.entity.BatchEntity
import app.entity.BatchStudentRelationEntity
import app.entity.InstallmentEntity
import app.finance.model.DueItemDataForQuery
import app.finance.model.DueItemInstallmentData
import app.finance.model.DueItemInstallmentDataForQuery
import app.finance.model.FeeData
import app.finance.model.FeePayment
import app.studentprofile.BatchDetails
import app.studentprofile.BatchFeeDetails

class BatchReportBuilder(private val repository: FeeRepositoryImpl) {
    fun build(
        batches: List<BatchEntity>,
        batchStudentRelations: List<BatchStudentRelationEntity>,
        dueItems: List<DueItemDataForQuery>,
        feePayments: List<FeePayment>,
        installments: List<DueItemInstallmentDataForQuery>
    ): List<BatchDetails> {
        val installmentsByRelation = installments.groupBy { it.feeStudentRelationId }
        // The linked map keeps relations in the order they first appear in installments.
        val installmentDataByRelation = linkedMapOf<Int, List<DueItemInstallmentData>>()
        installmentsByRelation.forEach { (relationId, relationInstallments) ->
            installmentDataByRelation[relationId] = relationInstallments.map { x ->
                DueItemInstallmentData(x.installmentId, x.feeStudentRelationId, x.studentId, x.label, x.installmentDueDate, x.installmentAmount)
            }
        }
        val paymentsByRelation = feePayments.groupBy { it.feeStudentRelationId }
        val feeDataList = ArrayList<FeeData>()
        // A missing category id falls back to 1 and a missing name to "Unknown"; dues are
        // recalculated with the advance-plan flag, which is read again for every item.
        dueItems.forEach { item ->
            feeDataList.add(
                FeeData(
                    item.studentId, item.batchId, item.batchImage, item.batchName,
                    item.batchStudentRelationId, item.joinDate, item.endDate,
                    item.feeStudentRelationId, item.feeCategoryId ?: 1,
                    item.feeCategoryName ?: "Unknown", item.feeStartFromDate,
                    item.feeEndOnDate, item.feeType, item.feeAmount,
                    item.partialFeeSupport, paymentsByRelation[item.feeStudentRelationId] ?: emptyList(),
                    installmentDataByRelation[item.feeStudentRelationId] ?: emptyList()
                ).recalculateDues(repository.sharePrefHelper.isAdvancePlan())
            )
        }
        val feeDataByBatchRelation = feeDataList.groupBy { it.batchStudentRelationId }
        val batchDetailsList = ArrayList<BatchDetails>()
        // Output follows batchStudentRelations, one entry each: an enrolment with no fee items
        // still appears with 0.0 collected, 0.0 due and no details, and fee items whose enrolment
        // is not in this list are dropped.
        batchStudentRelations.forEach { bsr ->
            val batch = batches.find { it.batchId == bsr.batchId }
            // A null relation id throws here.
            val relationId = bsr.batchStudentRelationId!!
            val features = feeDataByBatchRelation[relationId]
            // Discounts count as collected: payments of 100 paid with 10 discount and 50 paid with
            // none give 160.0.
            val collected = features?.sumOf { b -> b.feePayments.sumOf { c -> c.paidAmount + c.discount } } ?: 0.0
            val due = features?.sumOf { it.dueFeeAmount } ?: 0.0
            // Only each item's dueInstallments are copied into the details, not every installment
            // it has.
            val details = features?.map { fd ->
                BatchFeeDetails(
                    fd.feeStudentRelationId, fd.feeCategoryName, fd.feeType, fd.feeAmount,
                    fd.dueInstallments.map { di ->
                        InstallmentEntity(di.installmentAmount, di.feeStudentRelationId, di.installmentId, di.label, di.installmentDueDate)
                    }
                )
            } ?: emptyList()

            batchDetailsList.add(
                BatchDetails(
                    bsr.batchId, batch?.batchName ?: "", batch?.batchImage ?: 1,
                    relationId, bsr.joinDate, bsr.endDate,
                    collected, due, details
                )
            )
        }
        return batchDetailsList
    }
}
