/*
 * Describes one fee assigned to a student: its category, type, start date and amount, plus its
 * installments, where entries may be null.
 */
package app.fees.model

import app.entity.FeeType
import app.entity.InstallmentEntity
import java.util.ArrayList
import java.util.Date

data class FeeStudentRelationDataItem(
    val feeStudentRelationId: Int,
    val feeCategoryName: String,
    val feeType: FeeType,
    val feeStartFromDate: Date,
    val feeAmount: Double,
    val installments: ArrayList<InstallmentEntity?>
)
