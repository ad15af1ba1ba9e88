/*
 * Sends one field of a fee receipt to a callback when invoked with no arguments: kind picks the
 * student's alternate label, the student's primary label, or the whole receipt.
 */
package app.action;

import app.finance.model.FeeReceipt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class TextCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final FeeReceipt state;

    public TextCallbackAction(Function1 callback, FeeReceipt state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 1:
            case 2: {
                String str = this.state.getStudent().alternateLabel;
                // A missing label is sent as an empty string, so for kinds 0 to 5 the callback
                // never receives null.
                if (str == null) {
                    str = "";
                }
                this.callback.invoke(str);
                return Unit.INSTANCE;
            }
            case 3:
            case 4:
            case 5: {
                String str = this.state.getStudent().primaryLabel;
                if (str == null) {
                    str = "";
                }
                this.callback.invoke(str);
                return Unit.INSTANCE;
            }
            default:
                // Kinds outside 0 to 5 pass the FeeReceipt object itself, so the callback must
                // accept it as well as strings.
                this.callback.invoke(this.state);
                return Unit.INSTANCE;
        }
    }
}
