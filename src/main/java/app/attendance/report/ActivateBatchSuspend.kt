/*
 * Sets the screen's current batch to Active, stores it through syncRelations, then reloads
 * attendance data; with no batch loaded it only reloads.
 */
package app.attendance.report

import app.entity.Status2

// -------------------- Actions --------------------

suspend fun BatchDisplayViewModel.ActivateBatchSuspend() {
    val currentBatch = uiStateFlow.value.batch
    if (currentBatch != null) {
        val updated = currentBatch.copy(
            batchStatus = Status2.Active
        )
        batchDataRepository.syncRelations(updated)
    }
    loadAttendanceData()
}
