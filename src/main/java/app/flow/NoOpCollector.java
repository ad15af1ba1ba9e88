/*
 * Shared collector whose emit returns Unit at once and never suspends, so collecting with it runs
 * the upstream for its side effects only.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

/**
 * {@link FlowCollector} that discards the consumed values.
 */
public final class NoOpCollector implements FlowCollector {

    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }

}
