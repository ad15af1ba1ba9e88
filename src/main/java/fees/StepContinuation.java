/*
 * Resumption object for the step method of a ContinuationOwner, with slots for a SavedState, the
 * last result and a label.
 */
package fees;

import core.ContinuationOwner;

public final class StepContinuation extends Fa.d_2 {

    public SavedState state;

    public Object result;

    public int label;

    public final ContinuationOwner owner;

    public StepContinuation(ContinuationOwner ownert, Fa.d_2 completion) {
        super(completion);
        owner = ownert;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting bit 31 makes any non-negative label negative, so 0 becomes -2147483648. step is
        // then called again with null and this object.
        this.label |= 1 << 31;
        return owner.step(null, this);
    }
}
