package com.syst.tuitionapp2.ui.main.messageSender.model

/** What the message sender screen opens with: the channel (WhatsApp or SMS), the queue and its title. */
data class MessageScreenData(
    val isWhatsApp: Boolean,
    val list: List<MessageItem>,
    val title: String,
)
