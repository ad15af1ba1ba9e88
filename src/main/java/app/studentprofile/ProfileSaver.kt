/*
 * Applies a new status to the loaded student. The updated copy goes to CacheFlushTask, and a Close
 * status also starts DailyCountLoader for that student.
 */
package app.studentprofile

import app.entity.Status2
import app.fees.installment.DailyCountLoader
import app.fees.installment.FeeRepositoryImpl
import app.pipeline.CacheFlushTask
import app.pipeline.SyncRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileSaver(
    private val viewModel: StudentProfileViewModel,
    private val action: Status2
) {

    suspend fun execute() {
        // Does nothing if the profile has not loaded yet.
        val student = viewModel.uiState.value.studentProfile ?: return
        val updated = student.copy(status = action)
        val dataRepository = viewModel.studentRepository as FeeRepositoryImpl
        val syncRepository = dataRepository.dataRepository as SyncRepository
        // Each launch uses a fresh IO scope, so execute returns before either task finishes, and
        // the two tasks run in no fixed order.
        CoroutineScope(Dispatchers.IO).launch {
            CacheFlushTask(
                repository = syncRepository,
                request = updated
            ).run()
        }

        if (action == Status2.Close) {
            // If the copy has no studentId, this throws IllegalStateException after the flush has
            // already been launched.
            val studentId = checkNotNull(updated.studentId)
            CoroutineScope(Dispatchers.IO).launch {
                DailyCountLoader(
                    repository = dataRepository,
                    id = studentId
                )()
            }
        }
    }
}
