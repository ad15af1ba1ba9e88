/*
 * Passes each resumption straight to a wrapped continuation while reporting a context of its own,
 * so code running under it sees the substituted context. getCallerFrame exposes the wrapped
 * continuation when it is a stack frame, keeping the debug frame chain linked through the wrapper.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class ContinuationWrapper implements Continuation, CoroutineStackFrame {
    public final Continuation delegate;
    public final CoroutineContext context;

    public ContinuationWrapper(Continuation delegate, CoroutineContext context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override // app.coroutines.base.Continuation
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }

    @Override // app.coroutines.base.Continuation
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override // kotlin.coroutines.jvm.internal.CoroutineStackFrame
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        // Returns null when the delegate is not a CoroutineStackFrame, which ends the chain.
        return continuation instanceof CoroutineStackFrame ? (CoroutineStackFrame) continuation : null;
    }

    /** No stack trace element of its own. */
    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }
}
