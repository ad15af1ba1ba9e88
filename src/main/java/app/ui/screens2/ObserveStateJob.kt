/*
 * Maps the UI state with ExamStateMapper code 11 and passes each distinct result to SelectionState
 * code 2.
 */
package app.ui.screens2

import app.exam.state.ExamStateMapper
import kotlinx.coroutines.flow.distinctUntilChanged

class ObserveStateJob(private val viewModel: StudentsViewModel) {
    suspend fun run() {
        val sourceFlow = ExamStateMapper(
                viewModel.uiState,
                11
            ).distinctUntilChanged()
        sourceFlow.collect(SelectionState(viewModel, 2))
    }
}
