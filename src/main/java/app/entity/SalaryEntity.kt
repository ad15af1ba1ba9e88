/*
 * One salary payment to a staff member for a start-to-end period, with paid amount, deduction and
 * optional payment mode.
 */
package app.entity

import java.util.Date

data class SalaryEntity(
    val salaryId: Int?,
    val staffId: Int,
    val paymentDate: Date,
    val startDate: Date,
    val endDate: Date,
    val paidAmount: Double,
    val deduction: Double,
    val paymentMode: String?,
    val remarks: String?
)
