/*
 * Resumption object for AttendanceSource.load that keeps the resumed value in result, flags label
 * and re-enters load with itself, returning load's result; unlike ReminderFlowContinuation it has
 * no savedState field.
 */
package app.batch5;

import Da.d_2;

import app.attendance.AttendanceSource;

public final class StudentFlowContinuation extends Fa.d_2 {

  public Object result;
  public int label;
  public Object L$0;
  public Object L$1;
  public Object L$2;
  public Object L$3;
  public final AttendanceSource flow;

  public StudentFlowContinuation(AttendanceSource flow, d_2 cont) {
    super(cont);
    this.flow = flow;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    this.result = value;
    // The sign bit marks the call as a resumption
    this.label |= Integer.MIN_VALUE;
    Object marker = this.flow.load(null, this);
    return marker;
  }
}
