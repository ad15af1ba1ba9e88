package app.studentprofile

import app.entity.ExamEntity
import app.entity.StudentEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Takes each emission of one of the profile's flows into the state: kind 0 the student, 1 the
 * batches the student is assigned to, any other kind the student's exams.
 */
internal class StudentFlowCollector(
    private val viewModel: StudentProfileViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> viewModel.mutableUiState.update { it.copy(studentProfile = value as StudentEntity?) }
            1 -> viewModel.mutableUiState.update { it.copy(assignedBatches = value as List<BatchDetails>) }
            else -> viewModel.mutableUiState.update { it.copy(exams = value as List<StudentProfileExamModel>) }
        }
    }
}
