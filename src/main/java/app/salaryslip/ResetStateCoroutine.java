/*
 * Coroutine body that starts a threeStep run on the staff repository's sync repository for the
 * view model's current staff id, then navigates to the primary screen. The repository work is
 * launched in a new scope on the IO dispatcher. It is not tied to the caller's scope, and
 * navigation does not wait for it to finish.
 */
package app.salaryslip;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.staff2.data.StaffRepository;

import app.pipeline.SyncRepository;
import app.pipeline.ThreeStepCoroutineKt;

import app.navigation2.AltScreenDefinitions;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.ResultKt;

public final class ResetStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SalarySlipViewModel viewModel;

    public ResetStateCoroutine(SalarySlipViewModel salarySlipViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = salarySlipViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not stored, because the body launches only into its own IO scope.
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
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        SalarySlipViewModel salarySlipViewModel = this.viewModel;
        StaffRepository repositoryProvider = salarySlipViewModel.getStaffRepository();
        SyncRepository syncRepository = repositoryProvider.getSyncRepository();
        // Calling getClass() throws NullPointerException for a null repository, before the IO job
        // starts.
        syncRepository.getClass();
        // The staff id is read now, so the IO job uses the value current at launch even if the
        // view model's id changes later.
        int staffId = salarySlipViewModel.getStaffId();
        // This job sits in a new scope outside the view model's scope, so clearing the view model
        // does not cancel it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ThreeStepCoroutineKt.threeStep(syncRepository, staffId, continuation));
        AltScreenDefinitions screen = AltScreenDefinitions.primary;
        salarySlipViewModel.getNavigator().navigate(screen);
        return Unit.INSTANCE;
    }
}
