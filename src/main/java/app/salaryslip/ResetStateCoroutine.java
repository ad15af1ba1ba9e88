package app.salaryslip;

import app.concurrent.CoroutineLauncher;
import app.concurrent.CoroutineScope;
import app.concurrent.CoroutineScopes;
import app.concurrent.Dispatchers;

import app.continuation.Continuation;

import app.suspend.SuspendLambda;

import app.functions.Function2;

import app.core.Unit;

import app.repository.RepositoryProvider;

import app.pipeline.SyncRepository;
import app.pipeline.ThreeStepCoroutine;

import app.navigation2.AltScreenDefinitions;

import app.coroutines.CoroutineSingletons2;

import app.attendance.ui2.ExamComposablesKt;

/**
 * Starts ThreeStepCoroutine for this staff member and moves to the primary screen straight away.
 */
public final class ResetStateCoroutine extends SuspendLambda implements Function2 {
    public final SalarySlipViewModel viewModel;

    public ResetStateCoroutine(SalarySlipViewModel salarySlipViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = salarySlipViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetStateCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetStateCoroutine resetStateCoroutine = (ResetStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resetStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons2.getCoroutineSuspended();
        ExamComposablesKt.throwIfFailure(obj);
        SalarySlipViewModel salarySlipViewModel = this.viewModel;
        RepositoryProvider repositoryProvider = salarySlipViewModel.repositoryProvider;
        SyncRepository syncRepository = (SyncRepository) repositoryProvider.repository;
        syncRepository.getClass();
        // Runs in its own IO scope, so it is not tied to the view model's lifetime; navigation
        // below does not wait for it, and its failure is not seen here.
        CoroutineLauncher.launch$default(CoroutineScopes.createScope(Dispatchers.io), null, null, new ThreeStepCoroutine(syncRepository, salarySlipViewModel.staffId, null), 3);
        AltScreenDefinitions screen = AltScreenDefinitions.primary;
        salarySlipViewModel.navigator.navigateTo(screen);
        return Unit.INSTANCE;
    }
}
