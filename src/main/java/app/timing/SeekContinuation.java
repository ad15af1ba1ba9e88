/*
 * Holds resume state for seek on the owning SeekableSource. invokeSuspend stores the resumed
 * value, sets label's top bit, and calls seek(0L, 0L, this).
 */
package app.timing;

import Fa.d_2;

public final class SeekContinuation extends d_2 {
    public int label;
    public Object result;
    public final SeekableSource owner;

    public SeekContinuation(SeekableSource seekableSource, d_2 continuation) {
        super(continuation);
        this.owner = seekableSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.seek(0L, 0L, this);
    }
}
