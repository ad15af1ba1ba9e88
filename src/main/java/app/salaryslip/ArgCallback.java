/*
 * Callback bound to one salary entry: kind 0 opens add-salary with that entry, and any other kind
 * marks it for deletion.
 */
package app.salaryslip;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.entity.SalaryEntity;

public final class ArgCallback implements Function0 {
    public final StaffProfileActions argument;
    public final SalaryEntity owner;
    public final int kind;

    public ArgCallback(StaffProfileActions staffProfileActions, SalaryEntity salaryEntity, int i) {
        this.kind = i;
        this.argument = staffProfileActions;
        this.owner = salaryEntity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        SalaryEntity salaryEntity = this.owner;
        StaffProfileActions staffProfileActions = this.argument;
        switch (i) {
            case 0:
                staffProfileActions.navigateToAddSalary(salaryEntity);
                return unit;
            // The mark set here is what ActionCallback kind 5 later deletes and what
            // ActionCallback's default kind clears.
            default:
                staffProfileActions.setDeleteSalary(salaryEntity);
                return unit;
        }
    }
}
