/*
 * Defers drawing of ErrorScreens.DateRangeOptionsScreen until it is called with a Composer,
 * holding the dates, selected batch, mode, ratio and apply action captured at creation. invoke
 * ignores its Integer argument and passes the stored flags instead.
 */
package app.action;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.entity.BatchEntity;
import app.error2.ErrorScreens;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.Date;

import kotlin.Unit;

public final class DateRangeOptionsAction implements Function2 {
    public final Date startDate;
    public final Date endDate;
    public final BatchEntity selection;
    public final int mode;
    public final double ratio;
    public final Function0 onApply;
    public final int flags;

    public DateRangeOptionsAction(Date date, Date date2, BatchEntity batchEntity, int i, double d, Function0 action, int flags) {
        this.startDate = date;
        this.endDate = date2;
        this.selection = batchEntity;
        this.mode = i;
        this.ratio = d;
        this.onApply = action;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of the stored flags before updateChangedFlags, and the resulting
        // value is what the screen gets as its changed-flags argument.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        double d = this.ratio;
        Function0 action = this.onApply;
        ErrorScreens.DateRangeOptionsScreen(this.startDate, this.endDate, this.selection, this.mode, d, action, composer, i);
        return Unit.INSTANCE;
    }
}
