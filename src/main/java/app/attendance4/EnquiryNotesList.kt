/*
 * Renders each note of an enquiry as a tappable row, with its date above its text and a delete
 * button at the end. Taps and deletes send that note to the caller's callbacks, and the composable
 * keeps no state.
 */
package app.attendance4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.backup.DateUtils
import app.entity.EnquiryNoteEntity
import theme.LocalAppTypography

/**
 * An enquiry's notes, the plain copy of the compiled EnquiryNotesList (ParcelReader.kt): each
 * note's date and text, with its delete button.
 */
@Composable
fun EnquiryNotesList(enquiryNotes: List<EnquiryNoteEntity>, onNoteClick: (EnquiryNoteEntity) -> Unit, onNoteDelete: (EnquiryNoteEntity) -> Unit) {
    // Read once, so every row shares the same text styles.
    val typography = LocalAppTypography.current
    Column {
        // The notes go in a plain Column and not a lazy list, so every row is composed at once; an
        // empty list gives an empty column.
        enquiryNotes.forEach { note ->
            Row(
                Modifier.fillMaxWidth().clickable { onNoteClick(note) }.padding(start = 16.dp, top = 4.dp, bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(Modifier.weight(1f)) {
                    Text(DateUtils.formatDate("dd/MM/yyyy", note.noteDate), style = typography.body.small)
                    Text(note.note, style = typography.body.medium)
                }
                // Tapping the button calls onNoteDelete, and tapping anywhere else on the row
                // calls onNoteClick.
                val delete = stringResource(R.string.delete_note)
                IconButton(onClick = { onNoteDelete(note) }) { Icon(Icons.Filled.Delete, contentDescription = delete) }
            }
        }
    }
}
