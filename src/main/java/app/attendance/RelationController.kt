package app.attendance

import app.navigation2.NavigateWithArgs
import app.tuition.core.JsonSerializer
import kotlinx.coroutines.flow.update

/** The actions of one row of the attendance screen. */
class RelationController(val viewModel: AttendanceViewModel) {
    /** Opens the row of this batch-student relation, or closes it when it is open already. */
    fun updateBatchStudentRelationID(relationId: Int) {
        viewModel.examState.update {
            it.copy(selectedRelationId = if (it.selectedRelationId == relationId) null else relationId)
        }
    }

    fun navigateToStudentProfile(studentId: Int) {
        viewModel.navigator.navigate(NavigateWithArgs("StudentInfoScreen", JsonSerializer().serialize(studentId)))
    }
}
