/*
 * Holds one payment line: an amount and a discount applied to a single fee assignment, optionally
 * tied to an installment or a covered period.
 */
package app.finance.model

import app.entity.FeeType
import java.util.Date

/**
 * FeeData adds paidAmount and discount together, matches payments to installments by
 * installmentId, and uses toDate for coverage.
 */
data class FeePayment(
    val feePaymentId: Int?,
    val feeReceiptId: Int,
    val batchStudentRelationId: Int,
    val batchId: Int,
    val studentId: Int,
    val feeStudentRelationId: Int,
    val feeType: FeeType,
    val feeAmount: Double,
    val isAdvance: Boolean,
    val partialFeeSupport: Boolean,
    val feeStartFromDate: Date,
    val feeEndOnDate: Date?,
    val ignoreDueTill: Date?,
    val feeCategoryId: Int?,
    val feeCategoryName: String?,
    val installmentId: Int?,
    val installmentAsString: String?,
    val fromDate: Date?,
    val toDate: Date?,
    val paidAmount: Double,
    val discount: Double
)
