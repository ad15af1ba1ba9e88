package com.syst.tuitionapp2.ui.main.messageSender.model

/** One message waiting in the sender: who it is for (name and photo), the number, and the text. */
data class MessageItem(
    val name: String,
    val pic: String?,
    val number: String,
    val message: String,
)
