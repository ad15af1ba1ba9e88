/*
 * Holds resume state for read on the owning SeekableSource. invokeSuspend keeps the resumed value,
 * sets label's top bit, and calls read(0L, this) again.
 */
package app.timing;

import Fa.d_2;

public final class ReadContinuation extends d_2 {
    public int label;
    public Object result;
    public final SeekableSource owner;

    public ReadContinuation(SeekableSource seekableSource, d_2 continuation) {
        super(continuation);
        this.owner = seekableSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.read(0L, (ReadContinuation) this);
    }
}
