/*
 * Fills a lazy list from a function object: invoke reads the held state as the message sender's UI
 * state and the listener for its view model, then adds one clickable column per queued message.
 * Tapping a row passes the view model, wrapped in TargetHolder, and that row's message to
 * AttendanceActionHandler kind 1.
 */
package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.attendance3.AttendanceActionHandler
import app.events.MessageSenderListener
import app.holder.TargetHolder
import app.theme.LocalAppColors
import messagesender.MessageSenderScreenUiState
import theme.LocalAppTypography

/**
 * A lazy list's items; kind 12 is the message sender's queue: each row shows who a message goes
 * to, the number and the text, and a tap sends that message at once.
 */
class ItemListContent(private val kind: Int, private val state: Any?, private val listener: Any?) :
    (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The state and listener must be these exact types, or the casts throw ClassCastException
        // when the list is built.
        val uiState = state as MessageSenderScreenUiState
        val viewModel = (listener as MessageSenderListener).viewModel
        // One row is added per messageList entry, in list order; an empty list adds no rows.
        scope.items(uiState.messageList) { item ->
            Column(
                Modifier.fillMaxWidth()
                    .clickable(onClick = AttendanceActionHandler(1, TargetHolder(viewModel), item))
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                Text(item.name, style = LocalAppTypography.current.title.medium)
                Text(item.number, style = LocalAppTypography.current.label.medium, color = LocalAppColors.current.primary)
                // Long message text is cut to three lines and ends in an ellipsis.
                Text(item.message, maxLines = 3, overflow = TextOverflow.Ellipsis, style = LocalAppTypography.current.body.small)
            }
            // A divider follows every row, the last one included.
            HorizontalDivider(color = LocalAppColors.current.divider)
        }
    }
}
