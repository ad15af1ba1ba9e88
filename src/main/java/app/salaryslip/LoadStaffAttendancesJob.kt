package app.salaryslip

import kotlinx.coroutines.flow.flow

class LoadStaffAttendancesJob(
    private val selectedStudentIds: SalarySlipViewModel
) {
    /**
     * Collects the staff profile into collector case 0. This suspends for as long as the flow
     * keeps emitting.
     */
    suspend fun invoke() {
        val viewModel = selectedStudentIds
        val repository = viewModel.staffRepository
        // The repository accepts a missing id and then serves a flow without database access
        val staffId: Int? = viewModel.staffId
        // A null id still yields one null profile, so the collector runs once.
        val staffFlow = if (staffId == null) {
            flow { emit(null) }
        } else {
            repository.staffDao.getStaff(staffId)
        }
        staffFlow.collect(ViewModelCollector(viewModel, 0))
    }
}
