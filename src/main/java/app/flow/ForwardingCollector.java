package app.flow;

import app.coroutines.CoroutineSingletons2;
import app.coroutines.base.Continuation;
import app.flow.api.FlowCollector;
import app.flow.channel.ProducerCoroutine;
import app.flow.channel.ProducerScope;

import kotlin.Unit;

/**
 * Forwards each emitted value into the producer's channel. target must be a ProducerCoroutine or
 * the cast throws.
 */
public final class ForwardingCollector implements FlowCollector {
    public final ProducerScope target;

    public ForwardingCollector(ProducerScope target) {
        this.target = target;
    }

    @Override
    public final Object emit(Object it, Continuation continuation) {
        Object result = ((ProducerCoroutine) target).channel.send(continuation, it);
        // Returns the suspended marker so the emitter waits while send is suspended. Otherwise
        // returns Unit.
        if (result != CoroutineSingletons2.getCoroutineSuspended()) {
            return Unit.INSTANCE;
        } else {
            return result;
        }
    }
}
