/*
 * Passes a DailyTotalsLoader, built from the view model's fee repository and this object's mode,
 * to N_2.r, then writes a copy of the display state made with false and 895 back into
 * displayState. create and invoke run each call on a new instance that carries the same view model
 * and mode.
 */
package app.batch5;

import Da.d_2;

import Fa.m_2;

import Na.e_2;

import Ya.K_2;
import Ya.N_2;
import Ya.Z_2;

import app.attendance.ui2.ExamComposablesKt;

import app.fees.installment.DailyTotalsLoader;
import app.fees.installment.FeeRepositoryImpl;

import bb.S_2;

import za.q_2;

public final class RefreshStateCoroutine extends m_2 implements e_2 {

  public final BatchStudentRelationState viewModel;
  public final int mode;

  public RefreshStateCoroutine(int mode, d_2 cont, BatchStudentRelationState vm) {
    super(2, cont);
    this.viewModel = vm;
    this.mode = mode;
  }

  @Override
  public final d_2 create(Object def, d_2 k) {
    BatchStudentRelationState st = this.viewModel;
    return new RefreshStateCoroutine(this.mode, k, st);
  }

  @Override
  public final Object invoke(Object def, Object chain) {
    d_2 c = (d_2) chain;
    // The run happens on a fresh copy, so this object's fields are only read here.
    RefreshStateCoroutine runner = (RefreshStateCoroutine) this.create(def, c);
    Object arg = q_2.a;
    Object outcome = runner.invokeSuspend(arg);
    return outcome;
  }

  @Override
  public final Object invokeSuspend(Object failure) {
    Ea.b_2.e();
    ExamComposablesKt.throwIfFailure(failure);

    BatchStudentRelationState self = this.viewModel;
    // The cast throws ClassCastException when feeRepository holds any other repository type.
    FeeRepositoryImpl repo = (FeeRepositoryImpl) self.feeRepository;
    DailyTotalsLoader loader = new DailyTotalsLoader(repo, this.mode, null);
    db.e_2 reg =
      K_2.a(Z_2.b);
    N_2.r(reg, null, null, loader, 3);
    // When box.m returns false, the loop re-reads the current value and builds the copy again from
    // it.
    while (true) {
      S_2 box = self.displayState;
      BatchStudentRelationDisplayUiState before = (BatchStudentRelationDisplayUiState) box.getValue();
      BatchStudentRelationDisplayUiState after = BatchStudentRelationDisplayUiState.copy(
        before, null, null, null, null,
        null, null, null, null,
        null, false, 895);
      if (!box.m(before, after)) {
        continue;
      }
      break;
    }
    return q_2.a;
  }
}
