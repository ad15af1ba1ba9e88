/*
 * Resumption state for CollectBlock's suspending call: on resume it keeps the result in value,
 * sets the sign bit of labelBits, and re-enters the owner's invoke with itself.
 */
package app.flow;

import app.coroutines.base.Continuation;
import app.coroutines.internal.ContinuationImpl;

public final class CollectState extends ContinuationImpl {
    public final CollectBlock owner;

    public CollectState(CollectBlock collectBlock, Continuation completion) {
        super(completion);
        owner = collectBlock;
    }

    public Object value;
    public int labelBits;

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        labelBits |= 0x80000000;
        return owner.invoke(null, this);
    }
}
