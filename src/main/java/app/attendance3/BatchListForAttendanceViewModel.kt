/*
 * Loads the active batches once, when the view model is created, and exposes them through a
 * read-only state flow for the attendance batch list. The init coroutine queries the database
 * through a Room flow, keeps only its first emission and filters it to Status2.Active. It then
 * replaces the UI state with the result and clears the search query.
 */
package app.attendance3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.coroutines.createFlow
import attendance.AttendanceLoader
import app.batch.BatchSummary
import app.dao.SchoolQueries
import app.entity.Status2
import app.navigation2.NavigationViewModel
import app.tuition.reports.TaggedHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BatchListForAttendanceViewModel(val navigator: NavigationViewModel, private val attendanceRepo: AttendanceLoader):
    ViewModel() {
    var batches: List<BatchSummary> = emptyList()
        private set

    /**
     * Starts with an empty batch list and a blank query until the init load finishes.
     */
    internal val mutableUiState = MutableStateFlow(BatchListForAttendanceScreenUiState(batches, ""))

    val uiState = mutableUiState.asStateFlow()

    // Carries this view model to the batch selection action
    val onBatchSelected = TaggedHolder(this, 8)

    init{
        viewModelScope.launch {

            val tableNames = arrayOf("Batch", "Attendance", "BatchStudentRelation", "Student")

            // Only the first result is taken, so later changes to the observed tables do not
            // refresh this list.
            @Suppress("UNCHECKED_CAST")
            batches = createFlow(attendanceRepo.newDataDao.database, false, tableNames){ connection ->
                SchoolQueries(4).invoke(connection) as List<BatchSummary>
            }.first().filter { it.batchStatus == Status2.Active }
            mutableUiState.update {
                BatchListForAttendanceScreenUiState(
                    batches = batches,
                    searchQuery = "",
                )
            }
        }
    }
}
