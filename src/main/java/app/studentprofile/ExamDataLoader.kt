/*
 * Collects the student's exam data into the view model through the shared collector, passing 2,
 * and suspends until the flow completes.
 */
package app.studentprofile

import kotlinx.coroutines.CoroutineScope

internal class ExamDataLoader(
    private val viewModel: StudentProfileViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.studentRepository
            .studentRelatedStudyModels(viewModel.studentId)
            .collect(StudentFlowCollector(viewModel, 2))
    }
}
