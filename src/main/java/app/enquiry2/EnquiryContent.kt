/*
 * Shows one enquiry with its details, notes and controls, all driven by ViewEnquiryScreenUiState
 * and the InterActor actions. The top bar, the floating add button and the scrolling body fill
 * ThreeSlotColumn's three slots, and up to three dialogs are drawn after it depending on state.
 * The choice to confirm deleting the enquiry is kept in local remembered state. The add-note
 * dialog flag and the note picked for deletion live in the UI state and change only through
 * actions.
 */
package app.enquiry2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.R
import app.attendance4.EnquiryNotesList
import app.backup.DateUtils
import app.entity.EnquiryNoteEntity
import app.entity.Status2
import app.interactor.InterActor
import app.ui.screens.ActionChip
import app.ui.screens.ActionInvoker
import app.ui.screens.AvatarButton
import app.ui.screens.ConfirmationDialog
import app.ui.screens.ThreeSlotColumn
import app.ui.screens.TopAppBar
import app.ui.ResolveEnquiryAction
import app.ui.showEnquiryNoteDialog
import java.util.Date
import theme.LocalAppTypography

/**
 * The enquiry's screen (EnquiryDisplayScreen): its details, call and message buttons, and its
 * notes; the bar closes or reopens it (ActionInvoker kind 18), edits it and deletes it, and the
 * floating button adds a note.
 */
@Composable
fun EnquiryContent(state: ViewEnquiryScreenUiState, actions: InterActor) {
    val enquiry = state.enquiry
    val typography = LocalAppTypography.current
    // This flag is local to the composable, so the delete prompt resets if the screen leaves
    // composition. The bar's delete icon only sets it; the deletion itself happens from the dialog
    // below.
    var askToDelete by remember { mutableStateOf(false) }
    ThreeSlotColumn(
        first = {
            TopAppBar(
                title = enquiry?.studentName.orEmpty(),
                subtitle = enquiry?.enquiryStatus?.name.orEmpty(),
                backPress = actions::back,
            ) {
                // The label reads close while the status is Active, and reopen for any other
                // status, including while the enquiry is still null.
                ActionChip(
                    Modifier.padding(horizontal = 4.dp),
                    stringResource(if (enquiry?.enquiryStatus == Status2.Active) R.string.close_enquiry else R.string.reopen_enquiry),
                    onClick = ActionInvoker(18, state, actions)::invoke
                )
                val edit = stringResource(R.string.edit_enquiry)
                IconButton(onClick = actions::editEnquiry) { Icon(Icons.Filled.Edit, contentDescription = edit) }
                val delete = stringResource(R.string.delete_enquiry)
                IconButton(onClick = { askToDelete = true }) { Icon(Icons.Filled.Delete, contentDescription = delete) }
            }
        },
        second = {
            val addNote = stringResource(R.string.add_note)
            AvatarButton(Modifier.semantics { contentDescription = addNote }, Icons.Filled.Add) { actions.showAddNoteDialog(true) }
        },
        third = {
            Column(Modifier.verticalScroll(rememberScrollState()).padding(vertical = 8.dp)) {
                // The details and the resolve actions wait for the enquiry to load, while the
                // notes heading and list are drawn either way.
                if (enquiry != null) {
                    val details = listOf(
                        R.string.mobile_number to enquiry.number,
                        R.string.email to enquiry.email.orEmpty(),
                        R.string.address to enquiry.address.orEmpty(),
                        R.string.main_subject to enquiry.topic.orEmpty(),
                        R.string.enquiry_date to DateUtils.formatDate("dd/MM/yyyy", enquiry.dateOfEnquiry),
                        R.string.follow_up_date to DateUtils.formatDate("dd/MM/yyyy", enquiry.followUpDate),
                    )
                    // Rows with an empty value are dropped, so an enquiry without an email or
                    // topic shows no blank row for them. The number is shown as stored, and both
                    // dates are formatted as day/month/four-digit year.
                    details.filter { it.second.isNotEmpty() }.forEach { (label, value) ->
                        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
                            Text(stringResource(label), style = typography.body.small)
                            Text(value, style = typography.title.medium)
                        }
                    }
                    ResolveEnquiryAction(enquiry, actions)
                }
                Text(stringResource(R.string.notes), Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = typography.title.large)
                // Tapping a note does nothing. Its delete control stores the note through
                // pickNoteToDelete, which opens the confirmation dialog below.
                EnquiryNotesList(state.enquiryNotes, onNoteClick = {}, onNoteDelete = actions::pickNoteToDelete)
            }
        },
    )
    // The dialog needs both the flag and a loaded enquiry, since the new note is built from the
    // enquiry's id.
    if (state.showAddNoteDialog && enquiry != null) {
        // The draft note is built from the enquiry's id, an empty string and the current Date.
        // Dismissing hides the dialog through showAddNoteDialog(false), and saving goes to
        // saveNote.
        showEnquiryNoteDialog(EnquiryNoteEntity(null, enquiry.enquiryId!!, "", Date()), { actions.showAddNoteDialog(false) }, actions::saveNote)
    }
    // Confirming runs deleteNote. Dismissing clears the picked note with pickNoteToDelete(null),
    // which also closes this dialog.
    if (state.deleteNote != null) {
        ConfirmationDialog(
            stringResource(R.string.delete_note), stringResource(R.string.delete_confirmation_description),
            stringResource(R.string.cancel), stringResource(R.string.delete), actions::deleteNote
        ) { actions.pickNoteToDelete(null) }
    }
    // Confirming calls deleteEnquiry; dismissing only resets askToDelete.
    if (askToDelete) {
        ConfirmationDialog(
            stringResource(R.string.delete_enquiry), stringResource(R.string.delete_confirmation_description),
            stringResource(R.string.cancel), stringResource(R.string.delete), actions::deleteEnquiry
        ) { askToDelete = false }
    }
}
