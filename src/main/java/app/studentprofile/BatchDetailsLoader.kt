/*
 * Collects the student's batch details into the view model through the shared collector, passing
 * 1, and suspends until the flow completes.
 */
package app.studentprofile

import kotlinx.coroutines.CoroutineScope

internal class BatchDetailsLoader(
    private val viewModel: StudentProfileViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.studentRepository
            .batchDetailsFlow(viewModel.studentId)
            .collect(StudentFlowCollector(viewModel, 1))
    }
}
