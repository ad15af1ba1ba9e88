/*
 * Keeps the screen's student list in step with the batch being shifted, re-querying when the
 * Student or BatchStudentRelation tables change.
 */
package app.batch2

import androidx.room.coroutines.createFlow
import app.dao.ConnectionQuery
import app.student.StudentBatchItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal suspend fun BatchShiftViewModel.fetchStudentsJob() {
    val dao = batchDataRepository.newDataDao
    // Flow that re-runs the query whenever the student tables change
    createFlow(
        dao.database,
        false,
        arrayOf("Student", "BatchStudentRelation"),
        ConnectionQuery(batchId, 18)
    ).collect(
        object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A null result keeps the students already shown.
                if (value == null) {
                    return
                }
                // update retries the copy atomically, so concurrent writes by the other jobs
                // survive.
                uiState.update {
                    it.copy(students = value as List<StudentBatchItem>)
                }
            }
        }
    )
}
