/*
 * Continuation that holds the suspended state of AttendanceLoader.load: the resume result, a label
 * and four saved slots. Resuming stores the result and re-enters load with this continuation.
 */
package app.salaryslip;

import app.suspend.Continuation2;

import app.continuation.Continuation;

import app.attendance.AttendanceLoader;

public final class StateSaveContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final AttendanceLoader owner;
    /**
     * These slots hold the values that load keeps across a suspension.
     */
    public Object savedState1;
    public Object savedState2;
    public Object savedState3;
    public Object savedState4;

    public StateSaveContinuation(AttendanceLoader attendanceLoader, Continuation continuation) {
        super(continuation);
        this.owner = attendanceLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of the suspended load.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
