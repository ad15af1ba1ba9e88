/*
 * Resumption state for a SuspendingBlock call: invokeSuspend stores the result, sets the sign bit
 * of labelBits and re-enters the lambda with itself; value and owner are left untouched here.
 */
package app.flow;

import app.coroutines.base.Continuation;
import app.coroutines.internal.ContinuationImpl;
import app.flow.internal.SuspendingBlock;

public final class SuspendingCallState extends ContinuationImpl {
    public final SuspendingBlock lambda;

    public SuspendingCallState(SuspendingBlock continuation, Continuation completion) {
        super(completion);
        lambda = continuation;
    }

    public Object value;
    public int labelBits;
    public Object result;
    public SuspendingBlock owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        labelBits |= 0x80000000;
        return lambda.invoke(null, SuspendingCallState.this);
    }
}
