/*
 * One student row with a checkbox; both the row tap and the box tap call onCheckedChange without a
 * value, so the caller flips its own selection and passes the new checked state back.
 */
package app.ui.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.student.StudentBatchItem
import app.theme.AppTheme

/** A student of the batch with a checkbox; tapping the row or the box toggles the selection. */
@Composable
fun CheckboxRow(student: StudentBatchItem, checked: Boolean, onCheckedChange: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onCheckedChange).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(student.name, Modifier.weight(1f), style = AppTheme.typography.body.medium)
        // The Boolean the Checkbox supplies is ignored; both paths run the same toggle.
        Checkbox(checked = checked, onCheckedChange = { onCheckedChange() })
    }
}
