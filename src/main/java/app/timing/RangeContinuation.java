/*
 * Holds resume state for seekRange on the owning TimedSourceImpl. invokeSuspend stores the resumed
 * value, sets label's top bit, and calls seekRange(0L, 0L, this) again.
 */
package app.timing;

import Fa.d_2;

public final class RangeContinuation extends d_2 {
    public TimedSourceImpl stream;
    public int label;
    public long length;
    public long offset;
    public Object result;

    public final TimedSourceImpl owner;

    public RangeContinuation(TimedSourceImpl timedSource, d_2 continuation) {
        super(continuation);
        this.owner = timedSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.seekRange(0L, 0L, this);
    }
}
