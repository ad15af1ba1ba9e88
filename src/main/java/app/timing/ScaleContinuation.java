/*
 * Holds resume state for seekTo on TimedSourceImpl, with spare stream and offset slots.
 * invokeSuspend stores the resumed value, sets label's top bit, and calls seekTo(0L, this).
 */
package app.timing;

import Fa.d_2;

public final class ScaleContinuation extends d_2 {
    public TimedSourceImpl stream;
    public int label;
    public long offset;
    public Object result;

    public final TimedSourceImpl owner;

    public ScaleContinuation(TimedSourceImpl timedSource, d_2 continuation) {
        super(continuation);
        this.owner = timedSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.seekTo(0L, this);
    }
}
