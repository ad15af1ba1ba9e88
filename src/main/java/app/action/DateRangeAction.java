/*
 * Packs a date-range or student filter selection into a callback when invoked with no arguments,
 * with kind choosing one of three shapes. The loosely typed fields change meaning per kind:
 * callback is cast to Function3, Function4 or Function1, and for kind 1 onDone, startDate and
 * endDate are read as integer states holding enum positions instead of a finisher and dates. In
 * every kind, filter holds a position where 0 means no batch and n picks options entry n - 1.
 */
package app.action;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.students.filter.BatchStudentStatus;
import app.students.filter.RollNumberType;
import app.students.filter.StudentStatus;
import app.entity.BatchEntity;
import app.finance.model.BatchListItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;

import exam.model.ExamFilterDataModel;

import java.util.Date;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;

public final class DateRangeAction implements Function0 {
    public final int kind;
    public final Function callback;
    public final MutableIntState filter;
    public final MutableState startDate;
    public final MutableState endDate;
    public final List options;
    public final Object onDone;

    public DateRangeAction(Function callback, MutableIntState filter, List options, Object onDone, MutableState startDate, MutableState endDate, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.filter = filter;
        this.options = options;
        this.onDone = onDone;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Stays null when filter is 0, so the callback then receives null for the batch.
        Object obj = null;
        switch (this.kind) {
            case 0:
                Date date = (Date) this.startDate.getValue();
                Date date2 = (Date) this.endDate.getValue();
                int i = this.filter.getIntValue();
                // Example: filter 3 reads options.get(2) and passes that BatchEntity's batch id as
                // the third argument.
                if (i != 0) {
                    int i2 = this.filter.getIntValue() - 1;
                    obj = ((BatchEntity) this.options.get(i2)).getBatchId();
                }
                ((Function3) this.callback).invoke(date, date2, obj);
                ((Function0) this.onDone).invoke();
                return Unit.INSTANCE;
            // Kind 1 expects options to hold BatchListItem and invokes only the callback, never
            // onDone.
            case 1:
                int i3 = this.filter.getIntValue();
                if (i3 != 0) {
                    int i4 = this.filter.getIntValue() - 1;
                    obj = ((BatchListItem) this.options.get(i4)).getBatchId();
                }
                // Each integer state indexes its enum's entries list, so a value of 2 selects the
                // third RollNumberType constant; a value past the last entry makes get throw.
                Object obj2 = RollNumberType.getEntries().get(((MutableIntState) this.onDone).getIntValue());
                Object obj3 = StudentStatus.getEntries().get(((MutableIntState) this.startDate).getIntValue());
                Object obj4 = BatchStudentStatus.getEntries().get(((MutableIntState) this.endDate).getIntValue());
                ((Function4) this.callback).invoke(obj, obj2, obj3, obj4);
                return Unit.INSTANCE;
            default:
                Date date3 = (Date) this.startDate.getValue();
                Date date4 = (Date) this.endDate.getValue();
                if (this.filter.getIntValue() != 0) {
                    int i5 = this.filter.getIntValue() - 1;
                    obj = (BatchListItem) this.options.get(i5);
                }
                // The default kind hands over the whole BatchListItem rather than its id, wrapped
                // with both dates in one model.
                ExamFilterDataModel examFilterDataModel = new ExamFilterDataModel(date3, date4, (BatchListItem) obj, 0);
                ((Function1) this.callback).invoke(examFilterDataModel);
                ((Function0) this.onDone).invoke();
                return Unit.INSTANCE;
        }
    }
}
