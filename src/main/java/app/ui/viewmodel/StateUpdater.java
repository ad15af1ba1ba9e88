/*
 * Collects values from a flow for an ExamListViewModel, and kind picks one of two behaviours. Kind
 * 0 takes each emitted List and writes it into the add-exam form inside the view model's mutable
 * UI state. Any other kind takes an emitted number, resets the form, clears the
 * show-add-exam-dialog flag, and then navigates to the add-exam screen with that number as a JSON
 * argument. Both paths update the shared MutableStateFlow with a read, copy and compareAndSet
 * loop, so a change made by another writer between the read and the write is not lost.
 */
package app.ui.viewmodel;

import java.util.List;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.exam.AddExamUiState;
import app.navigation2.NavigateWithArgs;

public final class StateUpdater implements FlowCollector<Object> {

    public StateUpdater(ExamListViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final ExamListViewModel owner;

    public final int kind;

    @Override
    public final Object emit(Object input, Continuation<? super Unit> completion) {
        // Any kind other than 0 falls to default, which casts input to Number, so a List arriving
        // there would throw ClassCastException.
        switch (kind) {
            case 0: {
                List value = (List) input;
                MutableStateFlow<ExamListScreenUiState> ownert = owner.getMutableUiState();
                // Loops until compareAndSet succeeds: if another writer replaced the state after
                // getValue, the comparison fails and the copy is rebuilt from the fresh value. The
                // return is the only exit, so this case never falls through into default.
                while (true) {
                    ExamListScreenUiState fromt = ownert.getValue();
                    ExamListScreenUiState examListScreenUiState = (ExamListScreenUiState) fromt;
                    AddExamUiState form = examListScreenUiState.getAddExamUiState();
                    // Every field is carried over unchanged except the form, whose copy takes the
                    // emitted list as its second argument, between the exam container id and the
                    // batch id.
                    ExamListScreenUiState to = examListScreenUiState.copy(examListScreenUiState.getExams(), examListScreenUiState.getBatches(), examListScreenUiState.getExamFilterData(), examListScreenUiState.getShowFilterDialog(), examListScreenUiState.getShowAddExamDialog(), form.copy(form.getExamContainerId(), value, form.getBatchId(), form.getSelectedBatchIndex(), form.getSelectedBatchError(), form.getExamTopic(), form.getExamTopicError(), form.getExamMarks(), form.getExamMarksError(), form.getExamDate(), form.getAbsent()));
                    if (ownert.compareAndSet(fromt, to)) {
                        return Unit.INSTANCE;
                    }
                }
            }
            default: {
                int value2 = ((Number) input).intValue();
                ExamListViewModel owner = this.owner;
                MutableStateFlow<ExamListScreenUiState> it = owner.getMutableUiState();
                ExamListScreenUiState o;
                ExamListScreenUiState examListScreenUiState;
                do {
                    o = it.getValue();
                    examListScreenUiState = (ExamListScreenUiState) o;
                    // Builds a fresh form from a null first argument and the current form's
                    // batches, read through getUiState rather than the mutable flow. The fifth
                    // copy argument, the show-add-exam-dialog flag, is set to false.
                    AddExamUiState addExamUiState = new AddExamUiState(null, owner.getUiState().getValue().getAddExamUiState().getBatches());
                    examListScreenUiState = examListScreenUiState.copy(examListScreenUiState.getExams(), examListScreenUiState.getBatches(), examListScreenUiState.getExamFilterData(), examListScreenUiState.getShowFilterDialog(), false, addExamUiState);
                } while (!it.compareAndSet(o, examListScreenUiState));
                // Navigation runs only after the state write has succeeded. Gson writes the
                // integer as a bare JSON number, so 7 becomes the string 7.
                NavigateWithArgs screen = new NavigateWithArgs("AddExamScreen", new Gson().toJson(Integer.valueOf(value2)));
                owner.getNavigator().navigate(screen);
                break;

            }
        }
        // Returns Unit.INSTANCE directly, and the completion argument is never used.
        return Unit.INSTANCE;
    }
}
