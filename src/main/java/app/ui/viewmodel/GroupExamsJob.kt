package app.ui.viewmodel

import app.backup.DateUtils
import exam.model.ExamDataModel
import kotlinx.coroutines.flow.update

/** Reads the exams of the exam list's filter, newest first, and groups them by their day. */
class GroupExamsJob(private val viewModel: ExamListViewModel) {
    suspend fun run() {
        val state = viewModel.uiState.value
        val filter = state.examFilterData
        val batchIds = filter.batch?.let { listOf(it.batchId) } ?: state.batches.map { it.batchId }
        val exams = batchIds.flatMap { viewModel.examRepository.getExams(filter.startDate, filter.endDate, it) }
            .sortedByDescending { it.date }
        val days = exams.groupBy { DateUtils.formatDate("dd/MM/yyyy", it.date) }
            .map { (_, items) -> ExamDataModel(items.first().date, items) }
        viewModel.mutableUiState.update { it.copy(exams = days) }
    }
}
