/*
 * Hands six worker objects, each built from the same BatchStudentRelationState, to N_2.r one after
 * another, with the scope given to create and the same null, null and 3 arguments. invoke runs
 * invokeSuspend on the copy made by create, because only that copy has scope set.
 */
package app.batch5;

import Da.d_2;

import Fa.m_2;

import Na.e_2;

import Ya.J_2;
import Ya.N_2;

import app.attendance.ui2.ExamComposablesKt;

import za.q_2;

public final class StartWorkersCoroutine extends m_2 implements e_2 {

  public final BatchStudentRelationState viewModel;
  /**
   * Set only in create; an instance made with the constructor alone keeps null here.
   */
  public Object scope;

  public StartWorkersCoroutine(BatchStudentRelationState vm, d_2 cont) {
    super(2, cont);
    this.viewModel = vm;
  }

  @Override
  public final d_2 create(Object input, d_2 cont) {
    StartWorkersCoroutine node = new StartWorkersCoroutine(this.viewModel, cont);
    node.scope = input;
    return node;
  }

  @Override
  public final Object invoke(Object arg1, Object arg2) {
    d_2 cont = (d_2) arg2;
    StartWorkersCoroutine exec = (StartWorkersCoroutine) this.create(arg1, cont);
    Object seed = q_2.a;
    Object out = exec.invokeSuspend(seed);
    return out;
  }

  @Override
  public final Object invokeSuspend(Object payload) {
    Ea.b_2.e();
    ExamComposablesKt.throwIfFailure(payload);

    // The cast throws ClassCastException if create received anything other than a J_2.
    J_2 ctx = (J_2) this.scope;
    BatchStudentRelationState vm = this.viewModel;
    BatchStudentRelationFetcher fetcher1 = new BatchStudentRelationFetcher(vm);
    N_2.r(ctx, null, null, fetcher1, 3);

    FeeReceiptFetcher fetcher2 = new FeeReceiptFetcher(vm);
    N_2.r(ctx, null, null, fetcher2, 3);

    StateCollector collector1 = new StateCollector(vm);
    N_2.r(ctx, null, null, collector1, 3);

    BatchRelationFetcher collector2 = new BatchRelationFetcher(vm);
    N_2.r(ctx, null, null, collector2, 3);

    StudentRelationFetcher collector3 = new StudentRelationFetcher(vm);
    N_2.r(ctx, null, null, collector3, 3);

    FeeStateCollector collector4 = new FeeStateCollector(vm);
    N_2.r(ctx, null, null, collector4, 3);

    return q_2.a;
  }
}
