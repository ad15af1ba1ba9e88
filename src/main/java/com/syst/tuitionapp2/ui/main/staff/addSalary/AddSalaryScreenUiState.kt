package com.syst.tuitionapp2.ui.main.staff.addSalary

/**
 * The add-salary form for one staff member, passed to the screen as JSON. salaryId is null for a
 * new salary; the dates are dd/MM/yyyy text and the amounts stay text while they are edited.
 */
data class AddSalaryScreenUiState(
    val staffId: Int,
    val pic: String?,
    val name: String,
    val salaryType: Int,
    val salary: Double,
    val salaryId: Int?,
    val paymentDate: String,
    val startDate: String,
    val endDate: String,
    val paidAmount: String,
    val deduction: String,
    val paymentMode: String?,
    val remarks: String?,
    val calculatedSalary: String = "0.0",
)
