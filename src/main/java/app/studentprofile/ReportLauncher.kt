/*
 * Runs ReportDataBuilder on the IO dispatcher, passes the caller's date through as the form date,
 * and suspends until the form is saved.
 */
package app.studentprofile

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class ReportLauncher(
    private val viewModel: StudentProfileViewModel,
    private val activity: Activity,
    private val date: Date
) {

    suspend fun execute() {
        withContext(Dispatchers.IO) {
            ReportDataBuilder(
                viewModel = viewModel,
                activity = activity,
                currentDate = date
            ).execute()
        }
    }
}
