/*
 * Coroutine body that deletes the salary entry currently marked for deletion in the view model's
 * ui state, then clears that mark. The delete goes through DeleteByIdLambda on the sync
 * repository, in a new scope on the IO dispatcher. The mark is cleared at once with a
 * compare-and-set loop. If no entry is marked, the body does nothing.
 */
package app.salaryslip;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.staff2.data.StaffRepository;

import app.entity.SalaryEntity;

import app.pipeline.DeleteByIdLambda;
import app.pipeline.SyncRepository;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.ResultKt;

public final class UploadFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        SalarySlipViewModel salarySlipViewModel = this.viewModel;
        // The entry is captured now, so the IO job deletes this entry even if the mark changes
        // before the job runs.
        SalaryEntity salaryEntity = salarySlipViewModel.getUiState().getValue().getDeleteSalary();
        if (salaryEntity != null) {
            StaffRepository repositoryProvider = salarySlipViewModel.getStaffRepository();
            // The two getClass() calls throw NullPointerException for a null repository, before
            // any job is launched.
            repositoryProvider.getClass();
            SyncRepository syncRepository = repositoryProvider.getSyncRepository();
            syncRepository.getClass();
            // The delete is not awaited: the mark is cleared below before the delete finishes, and
            // a failed delete leaves the mark cleared.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteByIdLambda.INSTANCE.invoke(syncRepository, salaryEntity, continuation));
            MutableStateFlow mutableState = salarySlipViewModel.getState();
            // The loop retries until this update wins over concurrent writers.
            while (true) {
                Object value = mutableState.getValue();
                StaffProfileDisplayScreenUiState current = (StaffProfileDisplayScreenUiState) value;
                // All fields are copied except the sixth, the marked salary, which becomes null;
                // the generating-doc flag keeps its current value.
                copy$default = current.copy(current.getStaffProfile(), current.getStaffAttendanceMonth(), current.getStaffAttendances(), current.getSalaries(), current.getShowDeleteStaffConfirmDialog(), null, current.isGeneratingDoc());
                if (mutableState.compareAndSet(value, copy$default)) {
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
