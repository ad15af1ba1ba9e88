package app.ui.viewmodel;

import bb.S_2;

import app.navigation2.AltScreenDefinitions;

import ui.ViewModelHost;

import za.q_2;

/**
 * Runs one of four fixed actions chosen by kind. Any kind other than 0, 1 or 2 turns loading on.
 */
public final class ViewModelAction implements Na.a_2 {

    public ViewModelAction(ViewModelHost host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ((ExamListViewModel) this.host.viewModel).navigator.navigate(AltScreenDefinitions.primary);
                break;
            }
            case 1: {
                this.host.setLoading(false);
                break;
            }
            case 2: {
                S_2 ownert = ((ExamListViewModel) this.host.viewModel).mutableUiState;
                Object fromt;
                ExamListScreenUiState examListScreenUiState;
                // Retries with a fresh read whenever m returns false.
                do {
                    fromt = ownert.getValue();
                    ExamListScreenUiState to = (ExamListScreenUiState) fromt;
                    examListScreenUiState = ExamListScreenUiState.copy(to, null, null, null, null, false, false, true, null, 191);
                } while (!ownert.m(fromt, examListScreenUiState));
                break;
            }
            default: {
                this.host.setLoading(true);
                break;
            }

        }
        return q_2.a;
    }

    public final int kind;

    public final ViewModelHost host;
}
