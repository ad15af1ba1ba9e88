/*
 * Maps a field index to one form edit on AddStudentViewModel.uiState, so each form field can be
 * given its own updater as a plain (Any?) -> Any function.
 */
package app.student.ui

import app.entity.Gender
import kotlinx.coroutines.flow.update

class StudentFieldUpdater(
    val holder: EditProfileActions,
    val index: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        val vm = holder.viewModel as AddStudentViewModel
        // Indexes 0 to 11 select specific fields, and any other index sets rollNumber. Edits to
        // name, father name and both phone numbers clear that field's error, and an empty dob
        // becomes null. A value of the wrong type throws ClassCastException, and the result is
        // always Unit.
        return when (index) {
            0 -> vm.uiState.update { it.copy(standard = value as String) }
            1 -> vm.uiState.update { it.copy(name = value as String, nameError = "") }
            2 -> vm.uiState.update { it.copy(fatherName = value as String, fatherNameError = "") }
            3 -> vm.uiState.update { it.copy(motherName = value as String) }
            4 -> vm.uiState.update { it.copy(dob = (value as String).ifEmpty { null }) }
            5 -> vm.uiState.update { it.copy(aadharNumber = value as String) }
            6 -> vm.uiState.update { it.copy(caste = value as String) }
            7 -> vm.uiState.update { it.copy(gender = value as Gender) }
            8 -> vm.uiState.update { it.copy(mobileNumber = value as String, mobileNumberError = "") }
            9 -> vm.uiState.update { it.copy(whatsAppNumber = value as String, whatsAppNumberError = "") }
            10 -> vm.uiState.update { it.copy(address = value as String) }
            11 -> vm.uiState.update { it.copy(schoolName = value as String) }
            else -> vm.uiState.update { it.copy(rollNumber = value as String) }
        }
    }
}
