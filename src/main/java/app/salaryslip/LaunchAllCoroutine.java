package app.salaryslip;

import app.concurrent.CoroutineLauncher;
import app.concurrent.CoroutineScope;

import app.continuation.Continuation;

import app.suspend.SuspendLambda;

import app.functions.Function2;

import app.core.Unit;

import app.coroutines.CoroutineSingletons2;

import app.attendance.ui2.ExamComposablesKt;

/**
 * Starts the three loaders for the salary slip screen as sibling jobs in the scope it is given.
 */
public final class LaunchAllCoroutine extends SuspendLambda implements Function2 {
    public final SalarySlipViewModel viewModel;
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
        LaunchAllCoroutine launchAllCoroutine = (LaunchAllCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        launchAllCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // scope is set only by create, so this must run on an instance made there, as invoke does.
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineSingletons2.getCoroutineSuspended();
        ExamComposablesKt.throwIfFailure(obj);
        SalarySlipViewModel salarySlipViewModel = this.viewModel;
        // Each launch returns at once, so the three jobs run concurrently and may finish in any
        // order. Mask 3 leaves context and start at their defaults.
        CoroutineLauncher.launch$default(coroutineScope, null, null, new LoadStaffAttendancesJob(salarySlipViewModel, null), 3);
        CoroutineLauncher.launch$default(coroutineScope, null, null, new LoadSalariesJob(salarySlipViewModel, null), 3);
        CoroutineLauncher.launch$default(coroutineScope, null, null, new ObserveStaffProfileJob(salarySlipViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
