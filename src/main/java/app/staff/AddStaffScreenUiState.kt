/*
 * Immutable snapshot of the multi-step add/edit staff form, published by AddStaffViewModel through
 * a StateFlow.
 */
package app.staff

import app.entity.Gender
import app.entity.SalaryType
import app.entity.Status2

/**
 * Numbers and salary stay as raw strings, and each *Error string pairs with the field before it.
 */
data class AddStaffScreenUiState(
    val currentStep: Int,
    val numberOfSteps: Int,
    val profileImageUrl: String?,
    val name: String,
    val nameError: String,
    val joinDate: String,
    val gender: Gender,
    val whatsAppNumber: String,
    val whatsAppNumberError: String,
    val textNumber: String,
    val textNumberError: String,
    val address: String?,
    val position: String,
    val qualification: String,
    val salaryType: SalaryType,
    val salaryAmount: String,
    val status: Status2,
)
