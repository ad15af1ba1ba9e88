package app.birthday

import androidx.room.coroutines.createFlow
import app.dao.DaoQueryCallable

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
    createFlow(
        db = viewModel.birthdayRepository.database.database,
        inTransaction = false,
        tableNames = arrayOf("Student"),
        block = DaoQueryCallable(24)
    )
        .collect(ViewModelCollector(viewModel, 8))
}
