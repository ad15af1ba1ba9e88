/*
 * Shows one full-width line that names who the next auto-sent message goes to and how many seconds
 * remain.
 */
package app.autosend

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.Strings
import com.syst.tuitionapp2.ui.main.messageSender.model.MessageItem
import theme.LocalAppTypography

/** The auto-send countdown: who the next message goes to, and in how many seconds. */
@Composable
fun AutoSendForm(item: MessageItem, seconds: Int) {
    // The name and the seconds fill the format arguments in that order; the count only changes
    // when the caller recomposes with a new seconds value.
    Text(
        stringResource(Strings.next_message_to, item.name, seconds),
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
        style = LocalAppTypography.current.body.medium
    )
}
