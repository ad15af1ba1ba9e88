/*
 * Joins each fee-student relation with its category name and installments, giving one item per
 * relation in the same order as relations.
 */
package app.fees.installment

import app.entity.FeeCategoryEntity
import app.entity.FeeStudentRelationEntity
import app.entity.InstallmentEntity
import app.fees.model.FeeStudentRelationDataItem

class FeeReportBuilder {
    fun build(
        categories: List<FeeCategoryEntity>,
        relations: List<FeeStudentRelationEntity>,
        installments: List<InstallmentEntity>
    ): List<FeeStudentRelationDataItem> {
        val items = ArrayList<FeeStudentRelationDataItem>(relations.size)
        relations.forEach { relation ->
            val relationId = relation.feeStudentRelationId!!
            // An unknown category gives an empty name.
            val category = categories.find { it.feeCategoryId == relation.feeCategoryId }
            // Every installment is scanned once per relation; the filtered list is copied into a
            // new ArrayList for the item.
            val installmentList = installments.filter { it.feeStudentRelationId == relation.feeStudentRelationId }
            
            val item = FeeStudentRelationDataItem(
                relationId,
                category?.feeCategoryName ?: "",
                relation.feeType,
                relation.feeStartFromDate,
                relation.feeAmount,
                ArrayList(installmentList)
            )
            items.add(item)
        }
        return items
    }
}
