package exam

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.DateUtils
import app.billing.DataEmitter
import app.entity.ExamContainerEntity
import app.entity.ExamEntity
import app.mainscreen.MainScreenCollector
import app.mainscreen.MainScreenViewModel
import app.pipeline.ReportSyncTask
import app.pipeline.SyncRepository
import app.ui.viewmodel.ExamListViewModel
import app.ui.viewmodel.StateUpdater
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The exam form's actions on the screen that shows it (ExamUpdater writes its fields); kind says
 * which: 0 the exam's own screen, where the form takes one student's marks (AddViewExamViewModel),
 * 1 the dashboard (MainScreenViewModel), any other the exam list (ExamListViewModel).
 */
class ExamInteractor(val kind: Int, val viewModel: ViewModel) {

    /**
     * Saves the form's exam once its batch, topic and maximum marks are given (else each missing
     * one shows its error); the screen then opens the exam to take its marks.
     */
    fun saveExamContainer() {
        val form = when (kind) {
            1 -> (viewModel as MainScreenViewModel).uiState.value.addExamUiState
            else -> (viewModel as ExamListViewModel).uiState.value.addExamUiState
        }
        val batch = form.batches.getOrNull(form.selectedBatchIndex)
        val maxMarks = form.examMarks.toDoubleOrNull()
        if (batch == null || form.examTopic.isBlank() || maxMarks == null || maxMarks <= 0) {
            val checked = form.copy(
                selectedBatchError = if (batch == null) "Select a batch" else "",
                examTopicError = if (form.examTopic.isBlank()) "Exam topic required" else "",
                examMarksError = if (maxMarks == null || maxMarks <= 0) "Enter the maximum marks" else "",
            )
            when (kind) {
                1 -> (viewModel as MainScreenViewModel).uiState.update { it.copy(addExamUiState = checked) }
                else -> (viewModel as ExamListViewModel).mutableUiState.update { it.copy(addExamUiState = checked) }
            }
            return
        }
        val exam = ExamContainerEntity(
            maxMarks, batch.batchId!!, form.examContainerId, form.examTopic.trim(),
            DateUtils.parseDate(form.examDate, "dd/MM/yyyy")
        )
        viewModel.viewModelScope.launch {
            when (kind) {
                // The dashboard's collector takes the new exam's id past its own kinds (16).
                1 -> {
                    val viewModel = viewModel as MainScreenViewModel
                    DataEmitter(viewModel.monthlyDataRepository, exam)(MainScreenCollector(viewModel, 16))
                    navigateBack()
                }
                else -> {
                    val viewModel = viewModel as ExamListViewModel
                    DataEmitter(viewModel.monthlyDataRepository, exam)(StateUpdater(viewModel, 1))
                }
            }
        }
    }

    /**
     * Saves the marks of the student picked on the exam's screen: absent, or marks from 0 up to the
     * exam's maximum (else the form shows the error and stays open).
     */
    fun saveMarks() {
        val viewModel = viewModel as AddViewExamViewModel
        val state = viewModel.uiState.value
        val form = state.addExamUiState
        val student = viewModel.selectedStudent ?: return
        val maxMarks = state.examContainerDataModel?.examMaxMarks ?: student.examMaxMarks
        val marks = if (form.absent) 0.0 else form.examMarks.trim().toDoubleOrNull()
        val error = when {
            marks == null || marks < 0 -> "Enter the marks"
            marks > maxMarks -> "Marks can't be more than the maximum marks"
            else -> ""
        }
        if (error.isNotEmpty()) {
            viewModel.mutableUiState.update { it.copy(addExamUiState = it.addExamUiState.copy(examMarksError = error)) }
            return
        }
        val exam = ExamEntity(
            student.examId, student.examContainerId, student.batchId, student.studentId, marks!!, !form.absent, student.remarks
        )
        viewModel.viewModelScope.launch {
            ReportSyncTask(viewModel.examRepository.dataRepository as SyncRepository, exam).run()
            navigateBack()
            viewModel.refreshListener()
        }
    }

    /** Marks the picked student absent (or present) on the exam's screen. */
    fun setAbsent(absent: Boolean) {
        (viewModel as AddViewExamViewModel).mutableUiState.update {
            it.copy(addExamUiState = it.addExamUiState.copy(absent = absent, examMarksError = ""))
        }
    }

    /** Closes the form, keeping what it holds. */
    fun navigateBack() {
        when (kind) {
            0 -> (viewModel as AddViewExamViewModel).mutableUiState.update { it.copy(showEditExamDialog = false) }
            1 -> (viewModel as MainScreenViewModel).uiState.update { it.copy(showAddExamDialog = false) }
            else -> (viewModel as ExamListViewModel).mutableUiState.update { it.copy(showAddExamDialog = false) }
        }
    }
}
