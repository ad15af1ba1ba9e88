/*
 * Builds the student profile's overflow menu, where each entry calls one of the profile actions or
 * opens a dialog through them. It first finds the hosting activity for the entries that write
 * documents, and keeps a local flag that shows the fee-reminder date picker.
 */
package app.studentprofile

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.R
import app.entity.Status2
import app.ui.screens.AttendanceDatePicker
import app.ui.screens.OverflowMenu
import java.util.Date

/**
 * The profile's menu: edit, assign a batch, the documents (ID card, registration form, report of a
 * date range), the registration message and the fee reminder, closing or reactivating, deleting.
 */
@Composable
internal fun StudentProfileTopBarActions(callbacks: StudentProfileCallbacks, uiState: StudentProfileUiState) {
    var context = LocalContext.current
    // Unwraps ContextWrapper layers until an Activity is reached. When none is found, activity
    // stays null and is passed on as null.
    while (context is ContextWrapper && context !is Activity) context = context.baseContext
    val activity = context as? Activity
    var pickReminderDate by remember { mutableStateOf(false) }
    // While the profile hasn't loaded (null), the student counts as not closed, so the menu offers
    // Close.
    val closed = uiState.studentProfile?.status == Status2.Close
    OverflowMenu(
        width = 200f,
        items = linkedMapOf(
            stringResource(R.string.edit_student) to callbacks::editStudent,
            stringResource(R.string.assign_in_batch) to callbacks::assignBatch,
            "ID card" to { callbacks.showBatchPicker(true) },
            "Registration form" to { callbacks.registrationForm(activity) },
            "Student report" to { callbacks.showDatePicker(true) },
            "Registration message" to callbacks::showRegistrationDialog,
            "Fee reminder" to { pickReminderDate = true },
            (if (closed) "Reactivate" else stringResource(R.string.close)) to {
                // A closed student becomes Active, and any other becomes Close.
                callbacks.setStatus(if (closed) Status2.Active else Status2.Close)
            },
            stringResource(R.string.delete_student) to callbacks::showDeleteDialog,
        ),
    )
    if (pickReminderDate) {
        AttendanceDatePicker(Date()) { date ->
            pickReminderDate = false
            // A null date means the picker was dismissed, so no reminder is sent.
            if (date != null) callbacks.feeReminder(date)
        }
    }
}
