package app.ui.exams

import app.navigation2.NavigateWithArgs
import app.ui.viewmodel.ExamListViewModel
import com.google.gson.Gson
import exam.ExamInteractor
import kotlinx.coroutines.flow.update

/** The exam list's actions, with the add-exam dialog's (ExamInteractor of the list, kind 2). */
class ExamListInterActor(val viewModel: ExamListViewModel) {
    val addExamInterActor = ExamInteractor(2, viewModel)

    /** Shows or hides the filter dialog. */
    fun showFilterDialog(show: Boolean) {
        viewModel.mutableUiState.update { it.copy(showFilterDialog = show) }
    }

    /** Opens the exam's screen (AddExamScreen), where its marks are entered. */
    fun openExam(examContainerId: Int?) {
        viewModel.navigator.navigate(NavigateWithArgs("AddExamScreen", Gson().toJson(examContainerId)))
    }
}
