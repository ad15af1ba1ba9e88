package app.salaryslip;

import app.flow.FlowCollector;
import app.flow.MutableState;

import java.util.List;

import app.entity.StaffEntity;

import app.continuation.Continuation;

import app.core.Unit;

/**
 * Routes each flow emission into one field of the ui state: kind 0 takes a staff entity, kind 1 a
 * list for the fourth field, and any other kind a list for the third.
 */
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
                StaffEntity staffEntity = (StaffEntity) obj;
                MutableState mutableState = salarySlipViewModel.uiState;
                Object value;
                do {
                    value = mutableState.getValue();
                    // In the mask a set bit keeps the current field: 126 is binary 1111110, so
                    // only the first field is replaced.
                    copy$default = StaffProfileDisplayScreenUiState.copy$default((StaffProfileDisplayScreenUiState) value, staffEntity, null, null, null, false, null, false, 126);
                } while (!mutableState.compareAndSet(value, copy$default));
                break;
            case 1:
                List list = (List) obj;
                MutableState mutableState2 = salarySlipViewModel.uiState;
                Object value2;
                do {
                    value2 = mutableState2.getValue();
                    // 119 is binary 1110111, leaving only the fourth field to take the list.
                    copy$default2 = StaffProfileDisplayScreenUiState.copy$default((StaffProfileDisplayScreenUiState) value2, null, null, null, list, false, null, false, 119);
                } while (!mutableState2.compareAndSet(value2, copy$default2));
                break;
            default:
                List list2 = (List) obj;
                MutableState mutableState3 = salarySlipViewModel.uiState;
                Object value3;
                do {
                    value3 = mutableState3.getValue();
                    // 123 is binary 1111011, leaving only the third field to take the list.
                    copy$default3 = StaffProfileDisplayScreenUiState.copy$default((StaffProfileDisplayScreenUiState) value3, null, null, list2, null, false, null, false, 123);
                } while (!mutableState3.compareAndSet(value3, copy$default3));
                break;
        }
        return unit;
    }
}
