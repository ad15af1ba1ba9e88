/*
 * Owns the add/edit student form state as a MutableStateFlow. On creation it reads a student id
 * from the navigation arguments and, when one is present, loads that student asynchronously and
 * copies it into the form. Field edits arrive through StudentFieldUpdater, which writes to
 * uiState. saveStudent reads uiStateFlow to persist the form and navigate.
 */
package app.student.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.DateUtils
import app.backup.UserSession
import app.entity.Gender
import app.entity.Status2
import app.fees.installment.StudentRepository
import app.navigation2.NavigationViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddStudentViewModel(
    val sharePrefHelper: UserSession,
    savedStateHandle: SavedStateHandle,
    val studentRepository: StudentRepository,
    val navigator: NavigationViewModel
) : ViewModel() {
    /**
     * The "json" argument is parsed as an Int: "12" gives 12, while a missing or non-numeric value
     * gives null, and the rest of the code treats null as adding a new student.
     */
    val studentId = savedStateHandle.get<String>("json")?.toIntOrNull()


    /**
     * Defaults for a new student; rollNumber starts as "0", not empty.
     */
    val uiState = MutableStateFlow(
        AddStudentScreenUiState(
            studentId = studentId,

            // Initial state:
            name = "",
            nameError = "",
            fatherName = "",
            fatherNameError = "",
            motherName = null,
            dob = null,
            gender = Gender.Male,
            profileImageUrl = null,
            mobileNumber = "",
            mobileNumberError = "",
            whatsAppNumber = "",
            whatsAppNumberError = "",
            address = "",
            schoolName = "",
            rollNumber = "0",
            standard = "",
            aadharNumber = "",
            caste = "",
            status = Status2.Active
        )
    )
    val uiStateFlow = uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Runs only for a non-null id; a null result leaves the defaults in place.
            val student = studentId?.let {
                studentRepository.getInstallmentCount(it)
            }
            if (student != null) {
                // Keeps the current error strings. Null text columns become "", and dob is
                // formatted as dd/MM/yyyy, the pattern saveStudent parses back.
                uiState.update {
                    it.copy(
                        studentId = student.studentId,
                        name = student.name,
                        fatherName = student.father ?: "",
                        motherName = student.mother,
                        dob = DateUtils.formatDate("dd/MM/yyyy", student.dob),
                        gender = student.gender,
                        profileImageUrl = student.pic,
                        mobileNumber = student.mobileT ?: "",
                        whatsAppNumber = student.mobileW ?: "",
                        address = student.address ?: "",
                        schoolName = student.schoolName ?: "",
                        rollNumber = student.rollNumber,
                        standard = student.standard ?: "",
                        aadharNumber = student.aadharNumber ?: "",
                        caste = student.caste ?: "",
                        status = student.status
                    )
                }
            }
        }
    }

    /**
     * Property initializers run in textual order, so this is built after the load coroutine has
     * been launched.
     */
    val holder = EditProfileActions(this)

}
