package app.salaryslip

import kotlinx.coroutines.flow.flow

class LoadSalariesJob(
    private val selectedStudentIds: SalarySlipViewModel
) {
    /**
     * Each salary list emitted goes to collector case 1. This suspends while the flow emits.
     */
    suspend fun invoke() {
        val viewModel = selectedStudentIds
        val repository = viewModel.staffRepository
        // The repository accepts a missing id and then serves a flow without database access
        val staffId: Int? = viewModel.staffId
        // Without an id a single empty list is emitted.
        val salaryFlow = if (staffId == null) {
            flow { emit(emptyList()) }
        } else {
            repository.staffDao.getSalaries(staffId)
        }
        salaryFlow.collect(ViewModelCollector(viewModel, 1))
    }
}
