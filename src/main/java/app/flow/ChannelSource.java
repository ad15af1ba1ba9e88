/*
 * Abstract hook that tests a flow scope and builds its collector continuations.
 */
package app.flow;

import app.coroutines.base.Continuation;
import app.flow.scope.FlowScope;

public abstract class ChannelSource {
    public abstract boolean accepts(FlowScope scope);

    public abstract Continuation[] createCollectors(FlowScope scope);
}
