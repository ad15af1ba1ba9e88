/*
 * Drives the exam screen for the exam whose id comes in the navigation argument, publishing every
 * change through one MutableStateFlow that is exposed read-only as uiState. Construction and
 * refreshListener each launch loadExamData with this view model. Picking a student fills the edit
 * form from that student and opens the edit dialog. deleteExam removes the exam and then navigates
 * back.
 */
package exam

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation2.NavigationEvent
import app.navigation2.NavigationViewModel
import app.exam.AddExamUiState
import app.exam.model.ExamStudentListItem
import app.students.filter.RollNumberType
import app.exams.ExamRepository
import app.backup.ReceiptContext
import app.backup.UserSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddViewExamViewModel(
    savedStateHandle: SavedStateHandle,
    val examRepository: ExamRepository,
    val navigator: NavigationViewModel,
    val sharePrefHelper: UserSession,
    val smsHelper: ReceiptContext
) : ViewModel() {
    
    /**
     * The id arrives as a string under the "json" key and is parsed with toInt. During
     * construction, a missing value throws IllegalArgumentException and a non-numeric one throws
     * NumberFormatException.
     */
    val examId = savedStateHandle.get<String>("json")?.toInt()
        ?: throw IllegalArgumentException("ID is required")
    val students = mutableListOf<ExamStudentListItem>()
    /** The student whose marks the edit dialog takes. */
    var selectedStudent: ExamStudentListItem? = null
    
    val mutableUiState = MutableStateFlow(
        AddViewExamUiState(
            isUpdateAvailable = false,
            examStudentList =  emptyList<ExamStudentListItem>(),
            examContainerDataModel = null,
            shortBy = RollNumberType.RollNumber,
            showEditExamDialog = false,
            showDeleteExamDialog = false,
            addExamUiState = AddExamUiState()
        )
    )
    
    val uiState = mutableUiState.asStateFlow()


    init {
        viewModelScope.launch {
            loadExamData(this@AddViewExamViewModel)
        }
    }

    /**
     * The trailing Unit makes the lambda's type () -> Unit rather than () -> Job. Each call
     * launches another load without cancelling an earlier one.
     */
    val refreshListener = {
        viewModelScope.launch {
            loadExamData(this@AddViewExamViewModel)
        }
        Unit
    }

    /**
     * The argument's second component must be an ExamStudentListItem, or the cast throws
     * ClassCastException.
     */
    val selectionListener : OnItemClickListener<Any?> = {
        val student = it.second as ExamStudentListItem
        selectedStudent = student

        mutableUiState.update {
            // A student without marks gets an empty string, and absent is the inverse of
            // isPresent.
            it.copy(addExamUiState = AddExamUiState(examMarks = student.examMarks.orEmpty(), absent = !student.isPresent))
        }
        mutableUiState.update {
            // This is a separate update after the form is filled, so a collector can briefly see
            // the filled form while the dialog is still closed.
            it.copy(showEditExamDialog = true)
        }
    }

    /** Deletes the exam with its marks and leaves its screen. */
    fun deleteExam() {
        // Back navigation runs in the same coroutine after deleteExam returns, so the screen is
        // left only once the deletion has finished. If it throws, navigation is skipped.
        viewModelScope.launch {
            examRepository.deleteExam(examId)
            navigator.navigate(NavigationEvent.Back)
        }
    }
}
