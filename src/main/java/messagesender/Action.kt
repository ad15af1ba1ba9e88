package messagesender

import app.events.MessageSenderListener
import app.navigation2.NavigationEvent

/** The message sender's top-bar action: kind 1 goes back to the screen that opened it. */
internal class Action(private val listener: MessageSenderListener, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) listener.viewModel.navigator.navigate(NavigationEvent.Back)
    }
}
