package app.salaryslip;

import app.functions.Action;

import app.concurrent.CoroutineLauncher;

import androidx.lifecycle.O_2;

import app.navigation2.AltScreenDefinitions;

import app.core.Unit;

/**
 * One Action class serves several staff-profile actions; kind picks which runs, and any kind
 * outside 0 to 5 clears the pending salary deletion.
 */
public final class ActionCallback implements Action {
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
        switch (i) {
            case 0:
                // Null means no existing salary is passed to the add-salary screen.
                staffProfileActions.navigateToAddSalary(null);
                return unit;
            case 1:
                staffProfileActions.viewModel.navigator.navigateTo(AltScreenDefinitions.primary);
                return unit;
            case 2:
                staffProfileActions.setDeleteStaffDialogVisible(true);
                return unit;
            case 3:
                SalarySlipViewModel salarySlipViewModel = staffProfileActions.viewModel;
                // The reset runs in a coroutine, so this returns before the reset or its
                // navigation happens.
                CoroutineLauncher.launch$default(O_2.i(salarySlipViewModel), null, null, new ResetStateCoroutine(salarySlipViewModel, null), 3);
                return unit;
            case 4:
                staffProfileActions.setDeleteStaffDialogVisible(false);
                return unit;
            case 5:
                SalarySlipViewModel salarySlipViewModel2 = staffProfileActions.viewModel;
                // UploadFileCoroutine deletes the salary held as pending deletion, then clears it.
                CoroutineLauncher.launch$default(O_2.i(salarySlipViewModel2), null, null, new UploadFileCoroutine(salarySlipViewModel2, null), 3);
                return unit;
            default:
                staffProfileActions.setDeleteSalary(null);
                return unit;
        }
    }
}
