/*
 * Holds one immutable snapshot of the add/edit student form: the field values, error messages for
 * name, father name and both phone numbers, and studentId, which is null for a new student.
 */
package app.student.ui

import app.entity.Gender
import app.entity.Status2

data class AddStudentScreenUiState(
    val studentId: Int?,

    val name: String,
    val nameError: String,
    val fatherName: String,
    val fatherNameError: String,
    val motherName: String?,
    val dob: String?,
    val gender: Gender,
    val profileImageUrl: String?,

    val mobileNumber: String,
    val mobileNumberError: String,
    val whatsAppNumber: String,
    val whatsAppNumberError: String,
    val address: String,

    val schoolName: String,
    val rollNumber: String,
    val standard: String,
    val aadharNumber: String,
    val caste: String,
    val status: Status2,
)
