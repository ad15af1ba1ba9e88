package messagesender

import com.syst.tuitionapp2.ui.main.messageSender.model.MessageItem

/**
 * nextMessageIn holds whole seconds left, and is 3 until the first timer tick.
 */
data class MessageSenderScreenUiState(
    val isSendProcessRunning: Boolean, // this is used to toggle switch of send button
    val messageList: List<MessageItem>, // this only holds the list of message items
    val isWhatsApp: Boolean,
    val nextMessageTo: MessageItem? = null,
    val nextMessageIn: Int = 3,
    val title: String
)
