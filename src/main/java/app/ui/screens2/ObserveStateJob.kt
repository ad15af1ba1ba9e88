package app.ui.screens2

import app.exam.state.ExamStateMapper
import bb.H_2

class ObserveStateJob(private val viewModel: StudentsViewModel) {
    suspend fun run() {
        val sourceFlow = H_2.h(
            ExamStateMapper(
                viewModel.uiState,
                11
            )
        )
        // Suspends until the source flow completes or the scope is cancelled.
        sourceFlow.collect(SelectionState(viewModel, 2))
    }
}
