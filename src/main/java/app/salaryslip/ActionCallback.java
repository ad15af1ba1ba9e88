/*
 * Zero-argument callback whose kind, fixed at construction, picks the staff-profile action that
 * runs when it is invoked; every branch returns Unit. Kinds 0 to 5 open add-salary with no entry,
 * navigate to the primary screen, show or hide the delete-staff dialog, or launch a
 * repository-sync or salary-delete coroutine in the view model's scope. Any other kind clears the
 * pending salary deletion.
 */
package app.salaryslip;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import androidx.lifecycle.ViewModelKt;

import app.navigation2.AltScreenDefinitions;

import kotlin.Unit;

public final class ActionCallback implements Function0<Object> {
    public final int kind;
    public final StaffProfileActions owner;

    public ActionCallback(StaffProfileActions staffProfileActions, int i) {
        this.kind = i;
        this.owner = staffProfileActions;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        StaffProfileActions staffProfileActions = this.owner;
        // Example: kind 2 shows the delete-staff dialog and kind 4 hides it, while kind 6 or -1
        // falls to the default branch.
        switch (i) {
            case 0:
                // Null passes no existing salary entry, unlike ArgCallback kind 0, which passes
                // its bound entry.
                staffProfileActions.navigateToAddSalary(null);
                return unit;
            case 1:
                staffProfileActions.getViewModel().getNavigator().navigate(AltScreenDefinitions.primary);
                return unit;
            case 2:
                staffProfileActions.setDeleteStaffDialogVisible(true);
                return unit;
            case 3:
                SalarySlipViewModel salarySlipViewModel = staffProfileActions.getViewModel();
                // This launches in the view model's scope, so it is cancelled when the view model
                // is cleared; the coroutine then starts its own IO job and navigates to the
                // primary screen.
                BuildersKt.launch(ViewModelKt.getViewModelScope(salarySlipViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetStateCoroutine(salarySlipViewModel, null));
                return unit;
            case 4:
                staffProfileActions.setDeleteStaffDialogVisible(false);
                return unit;
            case 5:
                SalarySlipViewModel salarySlipViewModel2 = staffProfileActions.getViewModel();
                // The coroutine deletes the salary that is currently marked for deletion, if there
                // is one, and clears the mark.
                BuildersKt.launch(ViewModelKt.getViewModelScope(salarySlipViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UploadFileCoroutine(salarySlipViewModel2, null));
                return unit;
            default:
                staffProfileActions.setDeleteSalary(null);
                return unit;
        }
    }
}
