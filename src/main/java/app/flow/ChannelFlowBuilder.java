/*
 * Wraps an upstream kotlinx Flow as a channel-flow operator whose channel-free collection passes
 * upstream values straight to the collector. create copies it with new context, capacity and
 * overflow settings, and dropChannelOperators returns the upstream unchanged.
 */
package app.flow;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.Unit;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;

public final class ChannelFlowBuilder extends ChannelFlowOperator {
    @Override
    public final ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return new ChannelFlowBuilder(flow, context, capacity, onBufferOverflow);
    }

    @Override
    public final Flow dropChannelOperators() {
        return flow;
    }

    @Override
    public final Object flowCollect(FlowCollector collector, Continuation continuation) {
        Object result = flow.collect(collector, continuation);
        // The suspended marker is passed back as is, so the caller suspends until collection
        // finishes; any other return is reported as Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public ChannelFlowBuilder(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(flow, context, capacity, onBufferOverflow);
    }

    public ChannelFlowBuilder(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int defaultsMask) {
        // Each set flag in defaultsMask replaces one argument with a default: value 2 gives
        // EmptyCoroutineContext, 4 gives capacity -3, 8 gives BufferOverflow.SUSPEND; a mask of 6
        // keeps only the given overflow.
        super(flow, (defaultsMask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context, (defaultsMask & 4) != 0 ? -3 : capacity, (defaultsMask & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
    }

}
