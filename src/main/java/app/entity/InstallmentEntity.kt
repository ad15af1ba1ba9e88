/*
 * Dated, optionally labelled installment owed under one fee-student relation.
 */
package app.entity

import java.util.Date
import com.google.gson.Gson

data class InstallmentEntity(
    val installmentAmount: Double,
    val feeStudentRelationId: Int,
    val installmentId: Int?,
    val label: String?,
    val installmentDueDate: Date
) {
    /**
     * Renders the record as Gson JSON instead of the data-class default text.
     */
    override fun toString(): String { return Gson().toJson(this) }
}
