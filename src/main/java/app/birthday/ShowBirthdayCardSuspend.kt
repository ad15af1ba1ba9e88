package app.birthday

import android.app.Activity
import app.student.model.BirthdayStudentDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ==================== HELPER SUSPEND FUNCTIONS FOR INTERACTOR ====================

/**
 * Show or generate a birthday card for a student.
 * Switches to the IO dispatcher to prepare the card data.
 *
 * Suspend function - called from Interactor coroutine scope
 * @param birthday Student data model
 * @param viewModel The ViewModel containing state and operations
 * @param activity Activity used to send the card
 */
suspend fun showBirthdayCard(
    birthday: BirthdayStudentDataModel,
    viewModel: BirthdayViewModel,
    activity: Activity
) {
    // Decoding and profile building stay off the main thread. The caller stays suspended until the
    // card has been sent, including the nested main-thread step.
    withContext(Dispatchers.IO) {
        buildBirthdayCard(birthday, viewModel, activity)
    }
}
