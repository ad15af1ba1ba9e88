package app.attendance

import app.attendance2.StudentAttendanceItem
import app.entity.AttendanceEntity
import app.entity.AttendanceStatus
import app.pipeline.AccountSyncTask
import app.pipeline.SyncRepository
import app.pipeline.singlePage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveAttendanceAction(
    private val form: StudentAttendanceItem,
    private val batch: AttendanceStatus?,
    private val viewModel: AttendanceViewModel
) {
    /**
     * Saves the form's row through a task on the IO dispatcher. Which task runs depends on whether batch
     * matches the form's status.
     */
    suspend operator fun invoke() {
            val attendanceRepo = viewModel.attendanceRepo.dataRepository as SyncRepository
            // Equal statuses keep the form's own status. The !! throws when both are null.
            if (form.attendanceStatus == batch) {
                val account =
                    AttendanceEntity(
                        form.attendanceId,
                        form.batchStudentRelationId,
                        form.studentId,
                        form.batchId,
                        form.attendanceStatus!!,
                        form.date!!)
                // Runs on the IO dispatcher, and invoke returns once the task has finished.
                withContext(Dispatchers.IO) { singlePage(attendanceRepo, account) }
            } else {
                // Statuses differ, so the batch status replaces the form's. batch!! throws when
                // batch is null.
                val orderData =
                    AttendanceEntity(
                        form.attendanceId,
                        form.batchStudentRelationId,
                        form.studentId,
                        form.batchId,
                        batch!!,
                        form.date!!)
                withContext(Dispatchers.IO) { AccountSyncTask(attendanceRepo, orderData).run() }
            }

    }
}
