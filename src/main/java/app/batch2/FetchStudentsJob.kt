package app.batch2

import Aa.z_2
import app.dao.ConnectionQuery
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

suspend fun BatchShiftViewModel.fetchStudentsJob() {
    val dao = batchDataRepository.dao
    // Flow that re-runs the query whenever the student tables change
    z_2.r(
        dao.db,
        false,
        arrayOf("Student", "BatchStudentRelation"),
        ConnectionQuery(batchId, 18)
    ).collect(
        object : FlowCollector<List<Any>?> {
            override suspend fun emit(value: List<Any>?) {
                // A null result leaves the current students untouched instead of emptying the list
                // shown on screen.
                if (value == null) {
                    return
                }
                uiState.update {
                    it.copy(students = value)
                }
            }
        }
    )
}
