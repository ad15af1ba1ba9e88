/*
 * Adapts the producer side of a channel to FlowCollector; ChannelFlowMerge shares one instance
 * among all its source coroutines.
 */
package app.flow;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.channels.ProducerScope;

import kotlin.Unit;

/**
 * Forwards each emitted value into the producer's channel.
 */
public final class ForwardingCollector implements FlowCollector {
    public final ProducerScope target;

    public ForwardingCollector(ProducerScope target) {
        this.target = target;
    }

    @Override
    public final Object emit(Object it, Continuation continuation) {
        Object result = target.getChannel().send(it, continuation);
        // When send suspends, the suspended marker is returned so the emitting coroutine waits for
        // channel space; otherwise emit completes with Unit.
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return Unit.INSTANCE;
        } else {
            return result;
        }
    }
}
