package app.ui.screens2

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the student list's collectors together: the students with their batches, the batches,
 * and the filter state that derives the shown list.
 */
class StudentsInitJob(private val viewModel: StudentsViewModel) {
    suspend fun run() {
        coroutineScope {
            launch { RefreshStudentsJob(viewModel).run() }
            launch { LoadSettingsJob(viewModel).run() }
            launch { ObserveStateJob(viewModel).run() }
        }
    }
}
