package app.events

import messagesender.MessageSenderViewModel

/** The actions object the message sender screen is handed; it holds the ViewModel it acts for. */
internal class MessageSenderListener(val viewModel: MessageSenderViewModel)
