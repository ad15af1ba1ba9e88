/*
 * Lays out one batch of the exam list as a full-width row, with its 32dp batch icon centred
 * vertically beside its name.
 */
package app.aiassistant.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.model.BatchListItem
import app.ui.screens.BatchIcon

/** One batch of the exam list's batches: its icon and name. */
@Composable
fun ExamBatchItem(batch: BatchListItem) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        BatchIcon(Modifier.size(32.dp), batch.batchImage)
        // The 12dp start padding on the name is the only gap between the icon and the text.
        Text(batch.batchName, Modifier.padding(start = 12.dp))
    }
}
