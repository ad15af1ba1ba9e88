package app.exam.state

import app.ui.screens2.StudentListScreenUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each state of source to what one screen derives from it; kind 11 is the student list: its
 * state with the shown list and the dialog flags cleared, so that only the students and the filter
 * inputs tell one emission from the next.
 */
class ExamStateMapper(private val source: Flow<Any?>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            when (kind) {
                11 -> collector.emit(
                    (value as StudentListScreenUiState).copy(
                        studentsList = emptyList(),
                        showFilter = false,
                        showSmsDialog = false,
                        idCardSelectionDialog = false,
                        isGeneratingDoc = false
                    )
                )
                else -> throw IllegalArgumentException("No state mapping of kind $kind")
            }
        }
    }
}
