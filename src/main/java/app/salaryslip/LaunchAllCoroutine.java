/*
 * Coroutine body that, in the scope it is started with, launches three child jobs for the view
 * model: LoadStaffAttendancesJob, LoadSalariesJob and ObserveStaffProfileJob. invokeSuspend itself
 * never suspends. It launches the children and returns Unit at once, leaving them to run as
 * children of that scope.
 */
package app.salaryslip;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.ResultKt;

public final class LaunchAllCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SalarySlipViewModel viewModel;
    /**
     * The receiving CoroutineScope, stored by create. The children are launched into it, so they
     * share its lifetime and are cancelled with it.
     */
    public Object scope;

    public LaunchAllCoroutine(SalarySlipViewModel salarySlipViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = salarySlipViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LaunchAllCoroutine launchAllCoroutine = new LaunchAllCoroutine(this.viewModel, continuation);
        launchAllCoroutine.scope = obj;
        return launchAllCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Because the body never suspends, invoke runs it to completion and returns Unit directly.
        LaunchAllCoroutine launchAllCoroutine = (LaunchAllCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        launchAllCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume result is rethrown before any child is launched.
        ResultKt.throwOnFailure(obj);
        SalarySlipViewModel salarySlipViewModel = this.viewModel;
        // Each launch returns at once, so the three jobs run concurrently and may finish in any
        // order. Context and start are the defaults.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadStaffAttendancesJob(salarySlipViewModel).invoke(continuation));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadSalariesJob(salarySlipViewModel).invoke(continuation));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ObserveStaffProfileJob(salarySlipViewModel).invoke(continuation));
        return Unit.INSTANCE;
    }
}
