package app.ui.viewmodel

import app.exam.AddExamUiState
import app.finance.model.BatchListItem
import exam.model.ExamDataModel
import exam.model.ExamFilterDataModel

/**
 * The exam list: the exams of the filter's batch (or of every batch) and months, grouped by day,
 * the batches to filter by, and the filter and add-exam dialogs with the add-exam form.
 */
data class ExamListScreenUiState(
    val exams: List<ExamDataModel>,
    val batches: List<BatchListItem>,
    val examFilterData: ExamFilterDataModel,
    val showFilterDialog: Boolean,
    val showAddExamDialog: Boolean,
    val addExamUiState: AddExamUiState,
)
