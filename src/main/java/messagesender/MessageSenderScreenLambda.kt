/*
 * Draws one of two parts of the message-sender screen, chosen by variant, from a
 * MessageSenderScreenUiState snapshot. Variant 0 gives the top bar. Any other value gives the
 * body: a header with the number of messages left, the message list or an empty notice, and a
 * bottom panel with the auto-send countdown and a start/stop chip. Clicks are not handled here;
 * they go to MessageSenderListener through Action and ActionInvoker objects.
 */
package messagesender

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.autosend.AutoSendForm
import app.color.ColorUtils
import app.events.MessageSenderListener
import app.theme.LocalAppColors
import theme.LocalAppTypography as LocalTypography
import app.ui.screens.ActionInvoker
import app.ui.screens.ItemListContent
import app.ui.screens.SelectableChip
import app.ui.screens.TopAppBar
import app.util2.AppUtils
import app.di.Strings

/**
 * Keeps no state of its own, so the screen changes only when it is given a new uiState instance.
 */
internal class MessageSenderScreenLambda (
    val uiState: MessageSenderScreenUiState, val viewModel: MessageSenderListener,
    val variant: Int,) {
    /**
     * The operator invoke lets an instance be called like a composable function.
     */
    @Composable
    operator fun invoke() {
        // Only 0 selects the top bar; every other value, negatives included, falls to the body
        // branch.
        when (variant) {
            // The Action is remembered with viewModel as its key, so the same back-press handler
            // is kept across recompositions until the listener changes.
            0 -> TopAppBar(
                title = uiState.title,
                backPress = remember(viewModel) { Action(viewModel, 1) }
            )

            else -> Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
            ) {
                // The label takes weight(1f), so the count badge is pushed to the right end of the
                // row.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                ) {

                    // Left Side Text
                    Text(
                        text = AppUtils.stringResource(Strings.remaining_students_to_message),
                        modifier = Modifier.weight(1f),
                        style = LocalTypography.current.body.medium
                    )
                    // The badge counts messageList entries, for example "3" for three queued
                    // items. It falls as removeMessage filters entries out.
                    Text(
                        uiState.messageList.size.toString(),
                        Modifier.background(LocalAppColors.current.primary, RoundedCornerShape(8.dp))
                            .padding(6.dp, 3.dp),
                        color = LocalAppColors.current.onPrimary,
                        style = LocalTypography.current.label.medium
                    )
                }

                // Both branches use weight(1f), so the notice or the list fills the height left
                // between the header and the bottom panel.
                if (uiState.messageList.isEmpty()) {
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                        Text(AppUtils.stringResource(Strings.no_message_item_available))
                    }
                } else {
                    // remember compares its keys with equals, so the list content is rebuilt only
                    // when uiState differs as a data-class value, or when viewModel changes.
                    LazyColumn(
                        modifier = Modifier.weight(1f),
                        content = remember(uiState, viewModel) { ItemListContent(12, uiState, viewModel) }
                    )
                }
                // The panel background is whatever ColorUtils.combine returns for the theme's
                // panelStart and panelEnd colours.
                Box(
                    modifier = Modifier.fillMaxWidth().background(ColorUtils.combine(LocalAppColors.current.panelStart,
                        LocalAppColors.current.panelEnd)),
                    contentAlignment = Alignment.Center
                ) {

                    // The countdown form sits above the chip. The chip label follows
                    // isSendProcessRunning, and its click goes to a remembered ActionInvoker.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // next message countdown while auto send is running
                        uiState.nextMessageTo?.also {
                            // The form needs both a target and a running send. nextMessageIn
                            // starts at 3 and then holds each tick's whole seconds, for example 1
                            // at 1999 ms left.
                            if (uiState.isSendProcessRunning)
                                AutoSendForm(
                                    it,
                                    uiState.nextMessageIn
                                )
                        }
                        // toggle auto message send button
                        SelectableChip(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp, vertical = 12.dp),
                            text = if (uiState.isSendProcessRunning) AppUtils.stringResource(Strings.stop_auto_send) else AppUtils.stringResource(
                                Strings.start_auto_send
                            ),
                            onClick = remember(viewModel, uiState) { ActionInvoker(9, viewModel, uiState) }::invoke,
                        )
                    }
                }
            }
        }
    }
}
