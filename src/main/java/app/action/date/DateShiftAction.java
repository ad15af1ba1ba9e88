package app.action.date;

import app.backup.DateUtils;
import app.function.Action;
import app.function.ConnectionFunction;

import java.util.Date;

import kotlin.Unit;

/**
 * Parses dateText and passes the day before it (kind 0) or after it (any other kind) to callback.
 */
public final class DateShiftAction implements Action {
    public final int kind;
    public final ConnectionFunction callback;
    public final String dateText;

    public DateShiftAction(ConnectionFunction callback, String dateText, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.dateText = dateText;
    }

    @Override // app.function.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // dateText must be in dd/MM/yyyy form, with two-digit day and month separated by
                // slashes.
                Date minusDays = DateUtils.addDays(DateUtils.parseDate(this.dateText, "dd/MM/yyyy"), -1);
                this.callback.invoke(minusDays);
                return Unit.INSTANCE;
            default:
                Date plusDays = DateUtils.addDays(DateUtils.parseDate(this.dateText, "dd/MM/yyyy"), 1);
                this.callback.invoke(plusDays);
                return Unit.INSTANCE;
        }
    }
}
