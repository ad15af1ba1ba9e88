/*
 * Sends an edited exam to ReportSyncTask, using the sync repository reached through the student
 * repository.
 */
package app.studentprofile

import app.entity.ExamEntity
import app.fees.installment.FeeRepositoryImpl
import app.pipeline.ReportSyncTask
import app.pipeline.SyncRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExamEditSubmitter(
    private val viewModel: StudentProfileViewModel,
    private val exam: ExamEntity
) {

    suspend fun execute() {
        val dataRepository = viewModel.studentRepository as FeeRepositoryImpl
        val syncRepository = dataRepository.dataRepository as SyncRepository
        // The task runs in a new IO scope that nothing owns, so execute returns at once, never
        // waits for the sync or sees its exceptions, and leaving the screen does not cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            ReportSyncTask(
                repository = syncRepository,
                request = exam
            ).run()
        }
    }
}
