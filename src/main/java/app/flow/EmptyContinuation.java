package app.flow;

import app.coroutines.base.Continuation;
import app.coroutines.base.CoroutineContext;
import app.coroutines.base.EmptyContext;

/**
 * Shared continuation with the empty context. resumeWith does nothing, so values and exceptions
 * passed to it are dropped.
 */
public final class EmptyContinuation implements Continuation {

    public static final CoroutineContext emptyContext = EmptyContext.INSTANCE;

    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final CoroutineContext getContext() {
        return emptyContext;
    }

    @Override
    public final void resumeWith(Object result) {
    }
}
