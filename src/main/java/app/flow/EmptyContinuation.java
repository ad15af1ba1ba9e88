/*
 * Shared continuation with an empty context whose resumeWith ignores every result, failures
 * included, so nothing happens when a computation completing into it finishes or fails.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {

    public static final CoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;

    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final CoroutineContext getContext() {
        return emptyContext;
    }

    @Override
    public final void resumeWith(Object result) {
    }
}
