/*
 * Zero-argument callback for the exam list screen, where kind fixes which action invoke performs
 * on the host. Kinds 0 and 2 cast the host's view model to ExamListViewModel, so either one throws
 * ClassCastException if the view model is of another type.
 */
package app.ui.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.navigation2.AltScreenDefinitions;

import app.ui.exams.ExamListInterActor;

/**
 * Runs one of four fixed actions chosen by kind. Any kind other than 0, 1 or 2 opens the filter
 * dialog.
 */
public final class ViewModelAction implements Function0<Unit> {

    public ViewModelAction(ExamListInterActor host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            // Navigates through the view model's navigator to AltScreenDefinitions.primary,
            // without touching the UI state.
            case 0: {
                ((ExamListViewModel) this.host.getViewModel()).getNavigator().navigate(AltScreenDefinitions.primary);
                break;
            }
            case 1: {
                // Kind 1 and the default branch differ only in the flag passed to
                // showFilterDialog: kind 1 passes false, and any unmatched kind passes true.
                this.host.showFilterDialog(false);
                break;
            }
            case 2: {
                MutableStateFlow<ExamListScreenUiState> ownert = ((ExamListViewModel) this.host.getViewModel()).getMutableUiState();
                ExamListScreenUiState fromt;
                ExamListScreenUiState examListScreenUiState;
                // Retries with a fresh read whenever compareAndSet returns false.
                do {
                    fromt = ownert.getValue();
                    ExamListScreenUiState to = (ExamListScreenUiState) fromt;
                    // Changes only the fifth copy argument, the slot StateUpdater fills from
                    // getShowAddExamDialog, setting it to true. StateUpdater's non-zero kind sets
                    // the same flag back to false.
                    examListScreenUiState = to.copy(to.getExams(), to.getBatches(), to.getExamFilterData(), to.getShowFilterDialog(), true, to.getAddExamUiState());
                } while (!ownert.compareAndSet(fromt, examListScreenUiState));
                break;
            }
            default: {
                this.host.showFilterDialog(true);
                break;
            }

        }
        return Unit.INSTANCE;
    }

    public final int kind;

    public final ExamListInterActor host;
}
