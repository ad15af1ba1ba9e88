/*
 * Resumption object for FeeViewModel.loadFeeAt, holding the view model it resumes, plus slots for
 * a FeeViewModel, an index, the last result and a label.
 */
package fees;

public final class LoadFeeAtContinuation extends Fa.d_2 {

    public final FeeViewModel owner;

    public FeeViewModel store;

    public Object result;

    public int index;

    public int label;

    public LoadFeeAtContinuation(FeeViewModel ownert, Fa.d_2 completion) {
        super(completion);
        owner = ownert;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting bit 31 makes label negative, so 1 becomes -2147483647. loadFeeAt is then called
        // again with 0 and this object as its continuation.
        this.label |= 1 << 31;
        return owner.loadFeeAt(0, this);
    }
}
