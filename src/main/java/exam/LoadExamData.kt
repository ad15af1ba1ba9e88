package exam

import app.students.filter.RollNumberType
import kotlinx.coroutines.flow.update

/**
 * Loads the exam container and the marks of every student of its batch, ordered as the screen's
 * shortBy asks, into the view model's state; the unsorted rows are kept in its students list.
 */
suspend fun loadExamData(viewModel: AddViewExamViewModel) {
    val container = viewModel.examRepository.getExamContainer(viewModel.examId)
    val rows = viewModel.examRepository.getExamStudents(viewModel.examId)
    viewModel.students.clear()
    viewModel.students.addAll(rows)
    viewModel.mutableUiState.update {
        it.copy(
            examContainerDataModel = container,
            examStudentList = when (it.shortBy) {
                RollNumberType.Name -> rows.sortedBy { row -> row.name }
                RollNumberType.RollNumber -> rows.sortedBy { row -> row.rollNumber }
            }
        )
    }
}
