/*
 * Collects the student record into the view model through the shared collector, passing 0, and
 * suspends until the flow completes.
 */
package app.studentprofile

import kotlinx.coroutines.CoroutineScope

internal class StudentLoader(
    private val viewModel: StudentProfileViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.studentRepository
            .studentFlow(viewModel.studentId)
            .collect(StudentFlowCollector(viewModel, 0))
    }
}
