/*
 * Turns a day/month/year text date into the neighbouring day and passes it to a callback: kind 0
 * moves one day back, any other kind one day forward.
 */
package app.action.date;

import app.backup.DateUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Date;

import kotlin.Unit;

public final class DateShiftAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final String dateText;

    public DateShiftAction(Function1 callback, String dateText, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.dateText = dateText;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The text must match the dd/MM/yyyy pattern; the day is moved by addDays on the
                // parsed Date, not on the text.
                Date minusDays = DateUtils.INSTANCE.addDays(DateUtils.INSTANCE.parseDate(this.dateText, "dd/MM/yyyy"), -1);
                this.callback.invoke(minusDays);
                return Unit.INSTANCE;
            default:
                Date plusDays = DateUtils.INSTANCE.addDays(DateUtils.INSTANCE.parseDate(this.dateText, "dd/MM/yyyy"), 1);
                this.callback.invoke(plusDays);
                return Unit.INSTANCE;
        }
    }
}
