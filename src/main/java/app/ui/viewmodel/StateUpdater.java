package app.ui.viewmodel;

import java.util.List;

import bb.S_2;

import q6.m_2;

import za.q_2;

import app.exam.AddExamUiState;
import app.navigation2.NavigateWithArgs;

/**
 * kind 0 expects a List and any other kind expects a Number. Other input types fail the cast, and
 * null fails in the default branch.
 */
public final class StateUpdater implements bb.f_2 {

    public StateUpdater(ExamListViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final ExamListViewModel owner;

    public final int kind;

    @Override
    public final Object c(Object input, Da.d_2 completion) {
        switch (kind) {
            case 0: {
                List value = (List) input;
                S_2 ownert = owner.mutableUiState;
                // Each attempt re-reads the state, so the incoming list is applied to the newest
                // value rather than a stale one.
                while (true) {
                    Object fromt = ownert.getValue();
                    ExamListScreenUiState examListScreenUiState = (ExamListScreenUiState) fromt;
                    ExamListScreenUiState to = ExamListScreenUiState.copy(examListScreenUiState, null, null,null, null, false, false, false, AddExamUiState.copy(examListScreenUiState.addExamUiState, value, 0, null, null, null, null, null, null, 1021), 127);
                    if (ownert.m(fromt, to)) {
                        return q_2.a;
                    }
                }
            }
            default: {
                int value2 = ((Number) input).intValue();
                ExamListViewModel owner = this.owner;
                S_2 it = owner.mutableUiState;
                Object o;
                ExamListScreenUiState examListScreenUiState;
                do {
                    o = it.getValue();
                    examListScreenUiState = (ExamListScreenUiState) o;
                    // A fresh AddExamUiState keeps only the batches, read from uiState rather than
                    // from the value o just taken.
                    AddExamUiState addExamUiState = new AddExamUiState(null, ((ExamListScreenUiState) ((S_2) owner.uiState.a).getValue()).addExamUiState.batches,0, null, null, null, 1021);
                    examListScreenUiState = ExamListScreenUiState.copy(examListScreenUiState, null, null ,null, null, false, false, false, addExamUiState, 63);
                } while (!it.m(o, examListScreenUiState));
                // Navigation happens only after the state reset succeeds, and carries value2 as
                // the screen argument.
                NavigateWithArgs screen = new NavigateWithArgs("AddExamScreen", new m_2().g(Fa.b_2.d(value2)));
                owner.navigator.navigate(screen);
                break;

            }
        }
        return q_2.a;
    }
}
