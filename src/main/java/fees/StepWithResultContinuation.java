/*
 * Resumption object for the stepWithResult method of a ContinuationOwner, holding only the last
 * result and a label.
 */
package fees;

import core.ContinuationOwner;

public final class StepWithResultContinuation extends Fa.d_2 {

    public Object result;

    public int label;

    public final ContinuationOwner owner;

    public StepWithResultContinuation(ContinuationOwner ownert, Fa.d_2 completion) {
        super(completion);
        owner = ownert;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // After bit 31 is set, a label of 1 reads -2147483647. stepWithResult is then called again
        // with two nulls and this object.
        this.label |= 1 << 31;
        return owner.stepWithResult(null, null, this);
    }
}
