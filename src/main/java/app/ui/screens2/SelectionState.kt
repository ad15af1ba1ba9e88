package app.ui.screens2

import app.entity.BatchEntity
import app.finance.model.StudentSearchItem
import app.state2.DataState
import app.state2.ExportStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * The student list's collector; kind says which flow it takes: 0 the students with their batches,
 * 1 the batches, 2 the filter inputs (ObserveStateJob), from which it derives the shown list,
 * 3 the sample import file, 4 the Excel export and 5 the student import. Kinds 3 to 5 take a
 * DataState: while it loads the list shows its progress, and when it ends its message is shown.
 */
class SelectionState(private val viewModel: StudentsViewModel, private val kind: Int) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> viewModel.uiStateFlow.update { it.copy(allStudents = value as List<StudentSearchItem>) }

            1 -> viewModel.uiStateFlow.update { it.copy(batches = value as List<BatchEntity>) }

            2 -> {
                val filters = value as StudentListScreenUiState
                // Status, then batch, then name narrow the list; the sort comes last.
                var students = viewModel.filterByStatus(filters.allStudents, filters.studentStatus)
                students = viewModel.filterByBatch(students, filters.filterBatchId, filters.batchStudentStatus)
                students = viewModel.filterByName(students, filters.searchQuery)
                students = viewModel.sortStudents(students, filters.shortBy)
                viewModel.uiStateFlow.update { it.copy(studentsList = students) }
            }

            3, 4, 5 -> {
                val state = value as DataState<*>
                when (state.status) {
                    ExportStatus.LOADING -> viewModel.uiStateFlow.update { it.copy(isGeneratingDoc = true) }
                    ExportStatus.SUCCESS, ExportStatus.FAILURE -> {
                        viewModel.uiStateFlow.update { it.copy(isGeneratingDoc = false) }
                        viewModel.sharePrefHelper.showToast(1, state.message)
                    }
                }
            }

            else -> throw IllegalArgumentException("No student list flow of kind $kind")
        }
    }
}
