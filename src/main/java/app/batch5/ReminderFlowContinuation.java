/*
 * Resumption object for AttendanceSource.load: it keeps the value it is resumed with in result,
 * marks label and calls load again with itself, returning whatever load returns.
 */
package app.batch5;

import Da.d_2;

import app.attendance.AttendanceSource;

public final class ReminderFlowContinuation extends Fa.d_2 {

  public Object savedState;
  public Object result;
  public int label;
  public Object L$0;
  public Object L$1;
  public Object L$2;
  public Object L$3;
  public final AttendanceSource flow;

  public ReminderFlowContinuation(AttendanceSource flow, d_2 terminal) {
    super(terminal);
    this.flow = flow;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    int m = Integer.MIN_VALUE;
    this.result = value;
    int current = this.label;
    // The sign bit marks the call as a resumption
    this.label = current | m;
    // Only this object carries the resumed value into load; the first argument is null.
    Object result = this.flow.load(null, this);
    return result;
  }
}
