/*
 * Renders a fee receipt from a DocFeeReceiptDataModel, saves it through
 * ReportKt.saveComposableToGallery with the title "Due Reminders", and sends the returned Uri to
 * the current student's mobile number through the state's smsSender. As in the attendance variant,
 * create and invoke rebuild the coroutine from the activity, receipt data and state, and
 * invokeSuspend finishes in a single pass.
 */
package app.batch5;

import Da.d_2;

import Fa.m_2;

import Na.e_2;

import android.app.Activity;
import android.net.Uri;

import app.attendance.ui2.ExamComposablesKt;

import app.entity.StudentEntity;

import app.fees.FeeReceiptLambda;

import app.finance.model.SmsMessage;

import app.report.ReportKt;

import app.report.model.DocFeeReceiptDataModel;

import bb.C_2;
import bb.S_2;

import k0.c_2;

import L2.a_2;

import za.q_2;

public final class SaveImageCoroutine extends m_2 implements e_2 {

  public final DocFeeReceiptDataModel imageSource;
  public final BatchStudentRelationState viewModel;
  public final Activity activity;

  public SaveImageCoroutine(Activity activity, DocFeeReceiptDataModel docData, BatchStudentRelationState vm,
      d_2 cont) {
    super(2, cont);
    this.activity = activity;
    this.imageSource = docData;
    this.viewModel = vm;
  }

  @Override
  public final d_2 create(Object objArg, d_2 objResult) {
    Activity act = this.activity;
    DocFeeReceiptDataModel doc = this.imageSource;
    BatchStudentRelationState vm = this.viewModel;
    return new SaveImageCoroutine(act, doc, vm, objResult);
  }

  @Override
  public final Object invoke(Object objArg, Object objResult) {
    d_2 cont2 = (d_2) objResult;
    SaveImageCoroutine instance = (SaveImageCoroutine) this.create(objArg, cont2);
    Object result = q_2.a;
    Object out = instance.invokeSuspend(result);
    return out;
  }

  @Override
  public final Object invokeSuspend(Object objArg) {
    Ea.b_2.e();
    ExamComposablesKt.throwIfFailure(objArg);

    long ts = System.currentTimeMillis();
    // The name comes from a_2.g with the current millisecond time, "IMG_" and ".png", so two saves
    // in the same millisecond get identical inputs.
    String stamp = a_2.g(ts, "IMG_", ".png");
    DocFeeReceiptDataModel mode = this.imageSource;
    FeeReceiptLambda inner = new FeeReceiptLambda(mode, 1);
    c_2 composable = new c_2(-1810556624, inner, true);

    // Render the receipt to an image, then share it with the student's number
    Uri link = ReportKt.saveComposableToGallery(this.activity, stamp, "Due Reminders", composable);
    // No Uri means nothing is sent; with a Uri, a message goes out only when a student is present
    // and has a non-null mobile number.
    if (link != null) {
      BatchStudentRelationState state = this.viewModel;
      C_2 studentHolder = state.studentFlow;
      // The cast assumes studentFlow's field a holds an S_2; the display state is read only after
      // saving.
      S_2 mutable = (S_2) studentHolder.a;
      BatchStudentRelationDisplayUiState uiState = (BatchStudentRelationDisplayUiState) mutable.getValue();
      StudentEntity student = uiState.student;
      if (student != null) {
        String phone = student.mobileNumber;
        if (phone != null) {
          SmsMessage msg = new SmsMessage(phone, null, link);
          state.smsSender.send(msg, true);
        }
      }
    }

    return q_2.a;
  }
}
