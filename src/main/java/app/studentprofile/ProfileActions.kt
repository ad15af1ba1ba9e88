package app.studentprofile

import app.entity.ExamEntity
import app.navigation2.NavigationEvent
import kotlinx.coroutines.flow.update

/** The student profile screen's actions, on its ViewModel. */
class ProfileActions(val viewModel: StudentProfileViewModel) {
    fun backPress() {
        viewModel.navigator.navigate(NavigationEvent.Back)
    }

    /** Opens or closes the date dialog of the student report. */
    fun showDatePicker(show: Boolean) {
        viewModel.mutableUiState.update { it.copy(studentReportDateSelectionDialog = show) }
    }

    /** Opens or closes the ID-card design dialog. */
    fun showBatchPicker(show: Boolean) {
        viewModel.mutableUiState.update { it.copy(idCardSelectionDialog = show) }
    }

    /** The exam whose result is being edited, or null when none is. */
    fun selectExam(exam: ExamEntity?) {
        viewModel.mutableUiState.update { it.copy(editExam = exam) }
    }
}
