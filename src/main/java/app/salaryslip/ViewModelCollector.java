/*
 * Flow collector whose kind picks which field of the view model's ui state each emitted value
 * replaces. Kind 0 takes a StaffEntity as the staff profile, kind 1 takes a List as the salaries,
 * and any other kind takes a List as the staff attendances. Each emission rebuilds the state with
 * that one field swapped and the rest copied from the current value, then returns Unit without
 * suspending.
 */
package app.salaryslip;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.List;

import app.entity.StaffEntity;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class ViewModelCollector implements FlowCollector {
    public final int kind;
    public final SalarySlipViewModel viewModel;

    public ViewModelCollector(SalarySlipViewModel salarySlipViewModel, int i) {
        this.kind = i;
        this.viewModel = salarySlipViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        StaffProfileDisplayScreenUiState copy$default;
        StaffProfileDisplayScreenUiState copy$default2;
        StaffProfileDisplayScreenUiState copy$default3;
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        SalarySlipViewModel salarySlipViewModel = this.viewModel;
        // Each branch retries until its update of the ui state wins over concurrent writers.
        switch (i) {
            case 0:
                // If the flow emits a value of another type for this kind, the cast throws
                // ClassCastException.
                StaffEntity staffEntity = (StaffEntity) obj;
                MutableStateFlow mutableState = salarySlipViewModel.getState();
                Object value;
                do {
                    value = mutableState.getValue();
                    StaffProfileDisplayScreenUiState current = (StaffProfileDisplayScreenUiState) value;
                    // Example: with salaries [a] and a new profile p, the result holds p and still
                    // [a], because only the first field changes.
                    copy$default = current.copy(staffEntity, current.getStaffAttendanceMonth(), current.getStaffAttendances(), current.getSalaries(), current.getShowDeleteStaffConfirmDialog(), current.getDeleteSalary(), current.isGeneratingDoc());
                } while (!mutableState.compareAndSet(value, copy$default));
                break;
            case 1:
                // The list is stored as emitted, so an empty list replaces any existing salaries.
                List list = (List) obj;
                MutableStateFlow mutableState2 = salarySlipViewModel.getState();
                Object value2;
                do {
                    value2 = mutableState2.getValue();
                    StaffProfileDisplayScreenUiState current2 = (StaffProfileDisplayScreenUiState) value2;
                    // The list goes into the fourth position, the salaries.
                    copy$default2 = current2.copy(current2.getStaffProfile(), current2.getStaffAttendanceMonth(), current2.getStaffAttendances(), list, current2.getShowDeleteStaffConfirmDialog(), current2.getDeleteSalary(), current2.isGeneratingDoc());
                } while (!mutableState2.compareAndSet(value2, copy$default2));
                break;
            // Every kind other than 0 and 1, such as 2, lands here.
            default:
                List list2 = (List) obj;
                MutableStateFlow mutableState3 = salarySlipViewModel.getState();
                Object value3;
                do {
                    value3 = mutableState3.getValue();
                    StaffProfileDisplayScreenUiState current3 = (StaffProfileDisplayScreenUiState) value3;
                    // The list goes into the third position, the attendances, unlike case 1, which
                    // fills the fourth.
                    copy$default3 = current3.copy(current3.getStaffProfile(), current3.getStaffAttendanceMonth(), list2, current3.getSalaries(), current3.getShowDeleteStaffConfirmDialog(), current3.getDeleteSalary(), current3.isGeneratingDoc());
                } while (!mutableState3.compareAndSet(value3, copy$default3));
                break;
        }
        // Unit is returned directly, so emit never suspends the upstream flow.
        return unit;
    }
}
