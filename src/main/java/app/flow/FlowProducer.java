/*
 * Flow that can produce a variant of itself with new context, capacity and overflow settings.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.channels.BufferOverflow;

public interface FlowProducer extends Flow {
    Flow withContext(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);
}
