/*
 * Builds a DateSyncJob from the state's fee repository, its page and the stored date, and passes
 * it to N_2.r with K_2.a(Z_2.b). create copies the state and date into a new instance, and invoke
 * runs invokeSuspend on that copy with q_2.a.
 */
package app.batch5;

import Da.d_2;

import Fa.m_2;

import Na.e_2;

import Ya.K_2;
import Ya.N_2;
import Ya.Z_2;

import app.attendance.ui2.ExamComposablesKt;

import app.fees.installment.DateSyncJob;
import app.fees.installment.FeeRepositoryImpl;

import java.util.Date;

import za.q_2;

public final class ReminderDateCoroutine extends m_2 implements e_2 {

  public final BatchStudentRelationState viewModel;
  /**
   * Null when started from ReminderAction code 4; the value reaches DateSyncJob unchanged.
   */
  public final Date date;

  public ReminderDateCoroutine(BatchStudentRelationState vm, Date reminderDate, d_2 cont) {
    super(2, cont);
    this.viewModel = vm;
    this.date = reminderDate;
  }

  @Override
  public final d_2 create(Object value, d_2 cont) {
    return new ReminderDateCoroutine(this.viewModel, this.date, cont);
  }

  @Override
  public final Object invoke(Object jobArg, Object contArg) {
    d_2 cont = (d_2) contArg;
    ReminderDateCoroutine runner = (ReminderDateCoroutine) this.create(jobArg, cont);
    Object returnVal = q_2.a;
    Object result = runner.invokeSuspend(returnVal);
    return result;
  }

  @Override
  public final Object invokeSuspend(Object payload) {
    Ea.b_2.e();
    ExamComposablesKt.throwIfFailure(payload);

    BatchStudentRelationState vm = this.viewModel;
    FeeRepositoryImpl repo = (FeeRepositoryImpl) vm.feeRepository;
    db.e_2 disp = K_2.a(Z_2.b);
    Date targetDate = this.date;
    // The page is read when the job is built, so a later change to vm.page does not reach this
    // job.
    int pageId = vm.page;

    DateSyncJob job = new DateSyncJob(repo, pageId, targetDate, null);
    N_2.r(disp, null, null, job, 3);

    return q_2.a;
  }
}
