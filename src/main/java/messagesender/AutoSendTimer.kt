/*
 * Runs a two-second countdown that launchSend in MessageSenderViewModel starts; ticks publish
 * whole seconds left into the shared state.
 */
package messagesender

import android.os.CountDownTimer
import kotlinx.coroutines.flow.update

internal class AutoSendTimer (
    val viewModel: MessageSenderViewModel,
) :
    CountDownTimer(2000, 1000) {

    override fun onFinish() {
        // A null nextMessageTo throws here; launchSend sets it before start().
        val itemToRemove = viewModel.state.value.nextMessageTo!!
        viewModel.removeMessage(itemToRemove)
        // Clears the running flag only after the list has become empty.
        if (viewModel.state.value.messageList.isEmpty()) viewModel.mutableState.update { it.copy(isSendProcessRunning = false) }
    }

    override fun onTick(millisUntilFinished: Long) {
        viewModel.mutableState.update { it.copy(nextMessageIn = ((millisUntilFinished / 1000).toInt())) }
    }
}
