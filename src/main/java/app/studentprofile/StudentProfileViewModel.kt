/*
 * Keeps the profile screen state for one student, whose id comes from the saved navigation
 * arguments, and exposes it read-only as uiState. ProfileActions and ProfileEventHandler receive
 * this view model, and ProfileLoader is launched in viewModelScope once construction is done.
 */
package app.studentprofile

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.ReceiptContext
import app.backup.UserSession
import app.navigation2.NavigationViewModel
import app.fees.installment.StudentRepository
import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class StudentProfileViewModel(
    val sharePrefHelper: UserSession,
    val smsHelper: ReceiptContext,
    savedStateHandle: SavedStateHandle,
    val studentRepository: StudentRepository,
    val navigator: NavigationViewModel,
) : ViewModel() {

    init {
        // the signed-in user is read here but not kept
        val googleUser: GoogleUser? = sharePrefHelper.userStore.value
    }

    /**
     * The id is stored as a string under the key json. A missing value throws
     * IllegalArgumentException and a non-numeric one throws NumberFormatException, both during
     * construction.
     */
    val studentId: Int =
        savedStateHandle.get<String>("json")?.toInt() ?: throw IllegalArgumentException("ID is required")

    val mutableUiState = MutableStateFlow(
        StudentProfileUiState(
            studentProfile = null,
            assignedBatches = emptyList(),
            showDeleteStudentConfirmDialog = false,
            showRegistrationMessageDialog = false,
            exams = emptyList(),
            editExam = null,
            studentReportDateSelectionDialog = false,
            idCardSelectionDialog = false,
            isGeneratingDoc = false,
            isDeletingStudent = false
        )
    )
    val uiState: StateFlow<StudentProfileUiState> = mutableUiState.asStateFlow()

    val actions = ProfileActions(this)
    val eventHandler = ProfileEventHandler(this)

    /**
     * This block runs last among the initializers, so the loader finds studentId, the state flow,
     * actions and eventHandler already set. Moving it higher could expose fields that are not yet
     * initialized.
     */
    init {
        viewModelScope.launch {
            ProfileLoader(this@StudentProfileViewModel).invoke()
        }
    }
}
