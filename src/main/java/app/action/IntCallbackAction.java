/*
 * Writes each integer it receives into the shared filter state and returns Unit, so it can serve
 * as a selection handler that records a chosen position.
 */
package app.action;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class IntCallbackAction implements Function1 {
    public final int kind;
    public final MutableIntState filter;

    public IntCallbackAction(int kind, MutableIntState filter) {
        this.kind = kind;
        this.filter = filter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Unboxing throws a NullPointerException on a null argument and a ClassCastException on
        // any non-Integer.
        int intValue = (Integer) obj;
        // Every kind, including ones outside 0 to 7, takes the same path of storing the value
        // unchanged; kind never alters the result.
        switch (this.kind) {
            case 0:
                this.filter.setIntValue(intValue);
                break;
            case 1:
                this.filter.setIntValue(intValue);
                break;
            case 2:
                this.filter.setIntValue(intValue);
                break;
            case 3:
                this.filter.setIntValue(intValue);
                break;
            case 4:
                this.filter.setIntValue(intValue);
                break;
            case 5:
                this.filter.setIntValue(intValue);
                break;
            case 6:
                this.filter.setIntValue(intValue);
                break;
            case 7:
                this.filter.setIntValue(intValue);
                break;
            default:
                this.filter.setIntValue(intValue);
                break;
        }
        return Unit.INSTANCE;
    }
}
