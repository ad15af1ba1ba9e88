package app.flow;

import app.coroutines.CoroutineSingletons2;
import app.coroutines.base.Continuation;
import app.coroutines.base.CoroutineContext;
import app.coroutines.base.EmptyContext;
import app.coroutines.builders.CoroutineDispatcher;
import app.flow.api.Flow;
import app.flow.api.FlowCollector;
import app.flow.channel.BufferOverflow;

import kotlin.Unit;

/**
 * Channel-backed operator that collects its upstream flow directly into the given collector.
 */
public final class ChannelFlowBuilder extends ChannelFlowOperator {
    @Override
    public final ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        // The copy keeps the same upstream and takes only the new context, capacity and overflow.
        return new ChannelFlowBuilder(flow, context, capacity, onBufferOverflow);
    }

    @Override
    public final Flow upstream() {
        return flow;
    }

    @Override
    public final Object flowCollect(FlowCollector collector, Continuation continuation) {
        Object result = flow.collect(collector, continuation);
        // A suspended marker passes through; any completed result becomes Unit.
        if (result == CoroutineSingletons2.getCoroutineSuspended()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public ChannelFlowBuilder(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(flow, context, capacity, onBufferOverflow);
    }

    /**
     * Bits set in defaultsMask replace omitted arguments: 2 gives the empty context, 4 capacity
     * -3, and 8 SUSPEND overflow.
     */
    public ChannelFlowBuilder(Flow flow, CoroutineDispatcher context, int capacity, BufferOverflow onBufferOverflow, int defaultsMask) {
        super(flow, (defaultsMask & 2) != 0 ? EmptyContext.INSTANCE : context, (defaultsMask & 4) != 0 ? -3 : capacity, (defaultsMask & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
    }

}
