package app.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.events.MessageSenderListener
import app.ui.screens.OnResumeEffect
import messagesender.MessageSenderScreenLambda
import messagesender.MessageSenderScreenUiState

/**
 * The message sender: its top bar over the queue and the auto-send panel. While auto-send runs,
 * coming back to the app after a message went out (to WhatsApp or the SMS app) counts down to
 * the next message in the queue.
 */
@Composable
internal fun MessageSenderScreen(uiState: MessageSenderScreenUiState, listener: MessageSenderListener) {
    OnResumeEffect {
        val viewModel = listener.viewModel
        val state = viewModel.state.value
        if (state.isSendProcessRunning && state.messageList.isNotEmpty() && state.nextMessageTo !in state.messageList) {
            viewModel.launchSend(state.messageList.first())
        }
    }
    Column(Modifier.fillMaxSize()) {
        MessageSenderScreenLambda(uiState, listener, 0)()
        MessageSenderScreenLambda(uiState, listener, 1)()
    }
}
