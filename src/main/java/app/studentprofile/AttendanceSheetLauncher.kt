/*
 * Moves the attendance sheet work onto the IO dispatcher and suspends until AttendanceSheetBuilder
 * finishes, including the printing step that it later switches back to the main thread for.
 */
package app.studentprofile

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

internal class AttendanceSheetLauncher(
    private val viewModel: StudentProfileViewModel,
    private val fromDate: Date,
    private val toDate: Date,
    private val activity: Activity
) {

    suspend fun execute() {
        withContext(Dispatchers.IO) {
            AttendanceSheetBuilder(
                viewModel = viewModel,
                fromDate = fromDate,
                toDate = toDate,
                activity = activity
            ).execute()
        }
    }
}
