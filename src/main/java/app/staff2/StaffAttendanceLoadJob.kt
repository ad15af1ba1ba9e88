/*
 * Collects the attendances for the state's date into StaffAttendanceCollector. flatMapLatest
 * cancels the previous date's query when the date changes, and distinctUntilChanged ignores state
 * updates that keep the same date, such as field edits.
 */
package app.staff2

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class StaffAttendanceLoadJob(private val viewModel: StaffAttendanceViewModel) {

    // Reloads the attendances whenever the selected date changes.
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun invoke() {
        viewModel.uiState
            .map { it.attendanceDate }
            .distinctUntilChanged()
            .flatMapLatest { date -> viewModel.staffRepository.getStaffAttendances(date) }
            .collect(StaffAttendanceCollector(viewModel))
    }

}
