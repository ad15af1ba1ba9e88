/*
 * Renders an attendance summary from a DocStudentAttendanceDataModel, saves it with
 * ReportKt.saveComposableToGallery under a time-based file name, and sends the returned Uri in an
 * SmsMessage to the mobile number of the student currently in the state's studentFlow. create and
 * invoke carry the activity, model and state into a fresh instance, whose invokeSuspend does all
 * the work in one pass.
 */
package app.batch5;

import Da.d_2;

import Fa.m_2;

import Na.e_2;

import android.app.Activity;
import android.net.Uri;

import app.attendance.ui2.ExamComposablesKt;

import app.entity.StudentEntity;

import app.finance.model.SmsMessage;

import app.ui.screens.ScreenContentLambda;

import app.report.ReportKt;

import app.report.model.DocStudentAttendanceDataModel;

import bb.C_2;
import bb.S_2;

import k0.c_2;

import L2.a_2;

import za.q_2;

public final class SaveAttendanceImageCoroutine extends m_2 implements e_2 {

  public final Activity activity;
  public final DocStudentAttendanceDataModel docBase;
  public final BatchStudentRelationState current;

  public SaveAttendanceImageCoroutine(Activity act, DocStudentAttendanceDataModel model,
      BatchStudentRelationState state, d_2 cont) {
    super(2, cont);
    this.activity = act;
    this.docBase = model;
    this.current = state;
  }

  @Override
  public final d_2 create(Object def, d_2 flag) {
    Activity a = this.activity;
    DocStudentAttendanceDataModel d = this.docBase;
    BatchStudentRelationState q = this.current;
    return new SaveAttendanceImageCoroutine(a, d, q, flag);
  }

  @Override
  public final Object invoke(Object a, Object b) {
    d_2 next = (d_2) b;
    SaveAttendanceImageCoroutine exec = (SaveAttendanceImageCoroutine) this.create(a, next);
    Object seed = q_2.a;
    Object ret = exec.invokeSuspend(seed);
    return ret;
  }

  @Override
  public final Object invokeSuspend(Object res) {
    Ea.b_2.e();
    ExamComposablesKt.throwIfFailure(res);

    long t = System.currentTimeMillis();
    // Only the current time in milliseconds varies the name; the prefix and the summary suffix are
    // fixed.
    String name = a_2.g(t, "IMG_", "_attendance_summery.png");
    Activity ctx = this.activity;
    DocStudentAttendanceDataModel seed = this.docBase;
    ScreenContentLambda fn = new ScreenContentLambda(seed, 23);
    c_2 view = new c_2(-1407955589, fn, true);

    // Render the attendance summary to an image, then share it with the student's number
    Uri out =
      ReportKt.saveComposableToGallery(ctx, name, "AttendanceSummery", view);
    // A null Uri skips the message entirely, and because the message carries the saved Uri, saving
    // has to come first.
    if (out != null) {
      BatchStudentRelationState ctrl = this.current;
      C_2 carrier = ctrl.studentFlow;
      // The student is read here, after saving, so it is whoever studentFlow holds at that moment,
      // not when the coroutine was created.
      S_2 src = (S_2) carrier.a;
      BatchStudentRelationDisplayUiState ui = (BatchStudentRelationDisplayUiState) src.getValue();
      StudentEntity receiver = ui.student;
      if (receiver != null) {
        String num = receiver.mobileNumber;
        if (num != null) {
          SmsMessage msg = new SmsMessage(num, null, out);
          ctrl.smsSender.send(msg, true);
        }
      }
    }

    return q_2.a;
  }
}
