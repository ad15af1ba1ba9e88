/*
 * Channel-flow operator that applies a stored suspending transform to an upstream flow. Collection
 * opens a coroutine scope and runs a TransformBlock bound to this operator and the downstream
 * collector inside it; create copies the operator with new context, capacity and overflow settings
 * while keeping the same transform and upstream.
 */
package app.flow;

import app.coroutines.CoroutineSingletons2;
import app.coroutines.base.Continuation;
import app.coroutines.base.CoroutineContext;
import app.coroutines.builders.CoroutineScopes;
import app.coroutines.internal.SuspendLambda;
import app.flow.api.Flow;
import app.flow.api.FlowCollector;
import app.flow.channel.BufferOverflow;
import app.function.Action3;

import kotlin.Unit;

public final class ChannelFlowTransform extends ChannelFlowOperator {
    public final SuspendLambda transform;

    @Override
    public final ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return new ChannelFlowTransform((Action3) transform, flow, context, capacity, onBufferOverflow);
    }

    @Override
    public final Object flowCollect(FlowCollector collector, Continuation continuation) {
        Object result = CoroutineScopes.coroutineScope(new TransformBlock(this, collector, null), continuation);
        if (result == CoroutineSingletons2.getCoroutineSuspended()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public ChannelFlowTransform(Action3 action3, Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(flow, context, capacity, onBufferOverflow);
        // The Action3 must be a SuspendLambda, or this cast throws ClassCastException.
        transform = (SuspendLambda) action3;
    }
}
