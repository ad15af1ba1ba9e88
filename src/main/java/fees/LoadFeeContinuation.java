/*
 * Resumption object for FeeViewModel.loadFee, with slots for a FeeValue, the last result and a
 * label.
 */
package fees;

public final class LoadFeeContinuation extends Fa.d_2 {

    public final FeeViewModel owner;

    public FeeValue value;

    public Object result;

    public int label;

    public LoadFeeContinuation(FeeViewModel ownert, Fa.d_2 completion) {
        super(completion);
        owner = ownert;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in bit 31 turns a label of 2 into -2147483646. The result is stored first, and
        // then loadFee is called again with null and this object.
        this.label |= 1 << 31;
        return owner.loadFee(null, this);
    }
}
