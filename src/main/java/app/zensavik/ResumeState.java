/*
 * Holds the saved state of a suspended AttendanceStore.load call: label, the last resumed value
 * and four object slots persist between suspensions. invokeSuspend stores the resumed value, sets
 * the high bit of label and calls load again with this object and a null first argument.
 */
package app.zensavik;

import continuations.BaseContinuation;

import coroutine.Continuation2;

import attendance.AttendanceStore;

public final class ResumeState extends BaseContinuation {
    public int label;
    public final AttendanceStore store;
    public Object result;
    public Object source;
    public Object target;
    public Object element;
    public Object extra;

    public ResumeState(AttendanceStore attendanceStore, Continuation2 completion) {
        super(completion);
        store = attendanceStore;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return store.load(null, this);
    }
}
