/*
 * Draws the batch-student screen and, on top of it, whichever dialogs the ui state asks for. It
 * first walks the context chain to find the hosting Activity and passes that, possibly null, to
 * the content. Each dialog has its own flag or id in the state, checked separately, so more than
 * one can be composed at the same time. Confirm and dismiss actions go back to
 * BatchStudentRelationViewModel, which is expected to clear the flag that opened the dialog.
 */
package app.batch5

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.R
import app.subscription.ui.DatePickerDialog
import app.ui.screens.ConfirmationDialog
import app.ui.screens.ThreeSlotColumn
import app.util2.AppUtils

@Composable
fun EnquiryScreen(uiState: BatchStudentRelationDisplayUiState, interActor: BatchStudentRelationViewModel) {
    // Unwrap the context until the hosting activity is reached
    var context = LocalContext.current
    // LocalContext can be a ContextWrapper around the activity. The loop peels off wrappers until
    // it reaches an Activity or a context that wraps nothing further.
    while (context is ContextWrapper && context !is Activity) {
        context = context.baseContext
    }
    // If the chain ends without an Activity, the safe cast gives null rather than throwing.
    val activity = context as? Activity
    // The top bar and content appear only once a student is loaded. The dialogs below do not
    // depend on this check.
    if (uiState.student != null) {
        ThreeSlotColumn(
            first = { BatchStudentRelationTopBar(uiState, interActor) },
            third = { BatchStudentRelationContent(uiState, interActor, activity) },
        )
    }
    // The dialog stays up while deleteFeeId is set. Confirm passes the whole uiState so the view
    // model can tell which fee to delete.
    if (uiState.deleteFeeId != null) {
        ConfirmationDialog(
            AppUtils.stringResource(R.string.delete_fee),
            AppUtils.stringResourceWithArgs(R.string.delete_confirmation_description, AppUtils.stringResource(R.string.fee)),
            AppUtils.stringResource(R.string.cancel),
            AppUtils.stringResource(R.string.delete),
            { interActor.confirmDeleteFee(uiState) },
            { interActor.dismissDeleteFeeDialog() },
        )
    }
    if (uiState.batchStudentRelationForDelete != null) {
        ConfirmationDialog(
            AppUtils.stringResource(R.string.delete_batch_student_relation),
            AppUtils.stringResourceWithArgs(R.string.delete_confirmation_description, AppUtils.stringResource(R.string.batch_student_relation)),
            AppUtils.stringResource(R.string.cancel),
            AppUtils.stringResource(R.string.delete),
            { interActor.confirmDeleteBatchStudentRelation(uiState) },
            { interActor.dismissDeleteBatchStudentRelationDialog() },
        )
    }
    // The picked date goes to setFinishDate. This dialog is opened by the status menu option when
    // the relation has no end date.
    if (uiState.showSetFinishDateDialog) {
        DatePickerDialog({ interActor.setFinishDate(it) })
    }
}
