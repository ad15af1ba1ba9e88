package messagesender

import androidx.lifecycle.ViewModel
import app.backup.ReceiptContext
import app.backup.UserSession
import app.events.MessageSenderListener
import app.navigation2.NavigationViewModel
import app.finance.model.SmsMessage
import com.syst.tuitionapp2.ui.main.messageSender.model.MessageItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class MessageSenderViewModel(
    val sharePrefHelper: UserSession,
    val smsHelper: ReceiptContext, val navigator: NavigationViewModel
) : ViewModel() {

    /**
     * Null screen data falls back to an empty list, a placeholder title and WhatsApp mode.
     */
    internal val mutableState: MutableStateFlow<MessageSenderScreenUiState> = MutableStateFlow(
        MessageSenderScreenUiState(
            isSendProcessRunning = false,
            messageList = smsHelper.messageScreenData.value?.list ?: emptyList(),
            title = smsHelper.messageScreenData.value?.title ?: "Dummy Title",
            isWhatsApp = smsHelper.messageScreenData.value?.isWhatsApp ?: true
        ))
    internal val state: StateFlow<MessageSenderScreenUiState> = mutableState.asStateFlow()
    internal val listener = MessageSenderListener(this)
    /**
     * Paired with onCleared, which clears the WhatsApp flag again.
     */
    init { if (state.value.isWhatsApp) smsHelper.setWhatsAppActive(true)}

    // AUTO SEND THING
    var timer : AutoSendTimer? = null

    /**
     * Drops every entry equal to item, then sends its message once, after the list update,
     * if any entry was dropped.
     */
    internal fun removeMessage(item: MessageItem) {
        var found = false
        mutableState.update { current ->
            found = false
            val newList = ArrayList<MessageItem>()
            current.messageList.forEach {
                // Acts as continue, skipping matching items.
                if (it == item) { found = true; return@forEach }
                newList.add(it)
            }
            current.copy(messageList = newList)
        }
        if (!found) return
        (SmsMessage(item.number, item.message, null)).also { smsHelper.send(it, state.value.isWhatsApp) }
    }

    /** Counts down to item (AutoSendTimer), then sends it and takes it off the list. */
    internal fun launchSend(item: MessageItem) {
        timer?.cancel()
        mutableState.update { it.copy(nextMessageTo = item) }
        timer = AutoSendTimer(this).also { it.start() }
    }

    /** A tapped item is sent at once and taken off the list. */
    internal fun selectMessageItem(item: MessageItem) {
        removeMessage(item)
    }

    /**
     * Cancelling stops a pending onFinish from removing and sending after the view model is
     * cleared.
     */
    override fun onCleared() {
        timer?.cancel()
        if (state.value.isWhatsApp) smsHelper.setWhatsAppActive(false)
    }
}
