package app.flow;

import app.coroutines.base.CoroutineContext;
import app.flow.api.Flow;
import app.flow.channel.BufferOverflow;

/**
 * Flow that can return a copy set up with a new context, capacity and overflow.
 */
public interface FlowProducer extends Flow {
    Flow withContext(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);
}
