/*
 * Wraps another no-argument function and runs it when invoked, always returning Unit whatever the
 * wrapped function returns. The stored id is switched on, but each of the 29 numbered cases and
 * the default make the same call. The result is the same for any id, out-of-range ones included.
 */
package settings;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DelegatingAction implements Function0<Object> {
    /**
     * Its return value is discarded; callers only ever get Unit back.
     */
    public final Function0<?> delegate;
    /**
     * Read only by the switch below, where it does not change which call is made.
     */
    public final int actionId;

    /**
     * Takes the id first and the function second, the reverse of ActionCallback's constructor
     * order.
     */
    public DelegatingAction(int i, Function0<?> action) {
        this.actionId = i;
        this.delegate = action;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 28 and the default all run the same two steps, so adding or removing a case
        // leaves behavior unchanged.
        switch (this.actionId) {
            case 0:
                // Nothing here catches exceptions, so anything the delegate throws reaches the
                // caller and Unit is not returned.
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 1:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 2:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 3:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 4:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 5:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 6:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 7:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 8:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 9:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 10:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 11:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 12:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 13:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 14:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 15:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 16:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 17:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 18:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 19:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 20:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 21:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 22:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 23:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 24:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 25:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 26:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 27:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 28:
                this.delegate.invoke();
                return Unit.INSTANCE;
            // Catches ids above 28 and negative ids, with the same effect as every numbered case.
            default:
                this.delegate.invoke();
                return Unit.INSTANCE;
        }
    }
}
