/*
 * Moves the document job onto the IO dispatcher, so photo decoding and buildUserProfile run off
 * the main thread; invoke suspends until the job, including its save, ends.
 */
package app.salaryslip

import android.app.Activity
import app.entity.SalaryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenerateStaffDocumentLauncher(
    private val selectedStudentIds: SalarySlipViewModel,
    private val settings: SalaryEntity,
    private val slipStyle: Activity
) {
    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            GenerateStaffDocumentJob(selectedStudentIds, settings, slipStyle).invoke()
        }
    }
}
