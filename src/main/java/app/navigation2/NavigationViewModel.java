/*
 * Queues navigation requests: navigate wraps a ScreenDefinitions in a new ScreenState and offers
 * it to a buffered channel, which screenState exposes as a flow for the UI to collect.
 */
package app.navigation2;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class NavigationViewModel extends ViewModel {

    public final Channel<ScreenState> events = ChannelKt.Channel(Channel.BUFFERED, BufferOverflow.SUSPEND, null);

    /**
     * receiveAsFlow hands each event to only one collector, even when several collect at once.
     */
    public final Flow<ScreenState> screenState = FlowKt.receiveAsFlow(events);

    public final void navigate(ScreenDefinitions screenDefinitions) {
        ScreenState event = new ScreenState(screenDefinitions);
        events.offer(event);
    }
}
