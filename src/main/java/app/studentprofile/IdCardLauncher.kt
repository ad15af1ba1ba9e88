/*
 * Switches to the IO dispatcher and runs IdCardGenerator there, suspending until the card has been
 * generated and saved.
 */
package app.studentprofile

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IdCardLauncher(
    private val studentId: Int,
    private val viewModel: StudentProfileViewModel,
    private val activity: Activity
) {

    suspend fun execute() {
        withContext(Dispatchers.IO) {
            IdCardGenerator(
                studentId = studentId,
                viewModel = viewModel,
                activity = activity
            ).execute()
        }
    }
}
