/*
 * Shows a dialog for adding a note to an enquiry, with a date field and a text field. The fields
 * hold their values in remembered state: their change callbacks write it, and the single primary
 * Save action reads it when tapped.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.backup.DateUtils
import app.entity.EnquiryNoteEntity
import app.ui.screens.ActionItem
import app.ui.screens.ActionLambda
import app.ui.screens.ButtonStyle
import components.DateInputField
import components.RadioSelectDialog
import components.TextInputField

/**
 * The add-note dialog, the plain copy of the compiled showEnquiryNoteDialog (UiUtilsCompiled.kt):
 * the note's date and text, started from [enquiryNoteEntity]; saving hands the note, as
 * ActionLambda's kind 1 builds it, to [onSubmit].
 */
@Composable
fun showEnquiryNoteDialog(enquiryNoteEntity: EnquiryNoteEntity, onDismiss: () -> Unit, onSubmit: (Any) -> Unit) {
    // Without a key, remember runs its initializer only on the first composition, so a later
    // entity passed in does not reset what was typed.
    val dateState = remember { mutableStateOf(enquiryNoteEntity.noteDate) }
    val noteState = remember { mutableStateOf(enquiryNoteEntity.note) }
    // The Save action receives the state holders rather than their current values, so it is built
    // before any edit and still sees the edits.
    RadioSelectDialog(
        title = stringResource(R.string.add_note),
        actionItems = listOf(
            ActionItem(ButtonStyle.Primary, stringResource(R.string.save), true, ActionLambda(onSubmit, enquiryNoteEntity, dateState, noteState, 1))
        ),
        dismiss = onDismiss,
    ) {
        val fieldModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
        Column {
            // The date is shown and parsed back with the same "dd/MM/yyyy" pattern, so each edit
            // writes a date in the format it was displayed in.
            DateInputField(fieldModifier, stringResource(R.string.date), DateUtils.formatDate("dd/MM/yyyy", dateState.value)) {
                dateState.value = DateUtils.parseDate(it, "dd/MM/yyyy")
            }
            TextInputField(fieldModifier, stringResource(R.string.note), noteState.value) { noteState.value = it }
        }
    }
}
