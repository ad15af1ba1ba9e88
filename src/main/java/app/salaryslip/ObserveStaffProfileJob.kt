/*
 * Maps each ui state to its attendance month and drops repeats, so other state changes do not
 * refetch. flatMapLatest cancels the previous month's query when a new month arrives, and results
 * go to the view model collector with index 2.
 */
package app.salaryslip

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

// Reloads the attendances whenever the selected attendance month changes.
@OptIn(ExperimentalCoroutinesApi::class)
class ObserveStaffProfileJob(
    private val selectedStudentIds: SalarySlipViewModel
) {
    suspend fun invoke() {
        val viewModel = selectedStudentIds
        viewModel.uiState
            .map { it.staffAttendanceMonth }
            .distinctUntilChanged()
            .flatMapLatest { month -> viewModel.staffRepository.getStaffAttendances(viewModel.staffId, month) }
            .collect(ViewModelCollector(viewModel, 2))
    }
}
