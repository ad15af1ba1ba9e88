package app.salaryslip;

import app.concurrent.CoroutineLauncher;
import app.concurrent.CoroutineScope;
import app.concurrent.CoroutineScopes;
import app.concurrent.Dispatchers;

import app.flow.MutableState;

import app.continuation.Continuation;

import app.suspend.SuspendLambda;

import app.functions.Function2;

import app.core.Unit;

import app.repository.RepositoryProvider;

import app.entity.SalaryEntity;

import app.pipeline.DeleteByIdLambda;
import app.pipeline.SyncRepository;

import app.coroutines.CoroutineSingletons2;

import app.attendance.ui2.ExamComposablesKt;

/**
 * Deletes the salary held in deleteSalary and clears that pending choice; it does nothing when
 * none is pending.
 */
public final class UploadFileCoroutine extends SuspendLambda implements Function2 {
    public final SalarySlipViewModel viewModel;

    public UploadFileCoroutine(SalarySlipViewModel salarySlipViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = salarySlipViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UploadFileCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UploadFileCoroutine uploadFileCoroutine = (UploadFileCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        uploadFileCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        StaffProfileDisplayScreenUiState copy$default;
        CoroutineSingletons2.getCoroutineSuspended();
        ExamComposablesKt.throwIfFailure(obj);
        SalarySlipViewModel salarySlipViewModel = this.viewModel;
        SalaryEntity salaryEntity = ((StaffProfileDisplayScreenUiState) ((MutableState) salarySlipViewModel.stateHolder.state).getValue()).deleteSalary;
        if (salaryEntity != null) {
            RepositoryProvider repositoryProvider = salarySlipViewModel.repositoryProvider;
            repositoryProvider.getClass();
            SyncRepository syncRepository = (SyncRepository) repositoryProvider.repository;
            syncRepository.getClass();
            // The delete runs in a fresh IO scope, not the view model's, so leaving the screen
            // does not cancel it; it is not awaited, and a failure there does not reach this
            // coroutine.
            CoroutineLauncher.launch$default(CoroutineScopes.createScope(Dispatchers.io), null, null, new DeleteByIdLambda(syncRepository, salaryEntity, null), 3);
            MutableState mutableState = salarySlipViewModel.uiState;
            while (true) {
                Object value = mutableState.getValue();
                // Mask 95 is binary 1011111, so only the sixth field is replaced, with null; this
                // runs right after the launch, before the delete completes.
                copy$default = StaffProfileDisplayScreenUiState.copy$default((StaffProfileDisplayScreenUiState) value, null, null, null, null, false, null, false, 95);
                if (mutableState.compareAndSet(value, copy$default)) {
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
