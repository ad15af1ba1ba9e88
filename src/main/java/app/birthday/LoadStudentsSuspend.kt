package app.birthday

import app.dao.DaoQueryCallable
import app.util.AppUtils

// ==================== HELPER SUSPEND FUNCTIONS ====================

/**
 * Observe the Student table.
 * Every emission of the table flow is handed to a ViewModelCollector for the ViewModel.
 *
 * Suspend function - called from ViewModel's init block
 * @param viewModel The ViewModel containing state and repository
 */
suspend fun loadStudentsSuspend(viewModel: BirthdayViewModel) {
    // Collect does not return while the flow is active. It re-runs the query on each change to the
    // Student table until viewModelScope is cancelled.
    AppUtils.createTableFlow(
        database = viewModel.birthdayRepository.database.originalDatabase,
        inTransaction = false,
        tableNames = arrayOf("Student"),
        createQuery = DaoQueryCallable(24)
    )
        .collect(ViewModelCollector(viewModel, 8))
}
