/*
 * Receives flow values for a FeeCollectViewModel and folds them into its uiState, with kind
 * deciding how each value is read. Kinds 0 to 2 run a compare-and-set loop that rebuilds a
 * DueFeeScreenUiState copy from the latest state until the swap succeeds. Kind 1 filters, sorts
 * and groups a new full list, and kind 2 reapplies new filter settings to the stored list. Any
 * other kind treats the value as a DataState and shows its message by status.
 */
package app.zensavik;

import flow.FlowCollector;

import flow.MutableState;

import java.util.List;

import errors.UnmatchedCaseException;

import app.state2.DataState;

import coroutine.Continuation2;

import units.Unit;

public final class StateUpdateCollector implements FlowCollector {
    /**
     * Kind 0 expects a List, 1 a List of all fees and 2 a DueFeeFilterData, while others expect a
     * DataState. A value of another type fails with ClassCastException.
     */
    public final int kind;
    public final FeeCollectViewModel viewModel;

    public StateUpdateCollector(FeeCollectViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation2 continuation2) {
        switch (this.kind) {
            case 0: {
                List list = (List) value;
                MutableState mutableState = this.viewModel.uiState;
                while (true) {
                    Object current = mutableState.getValue();
                    DueFeeScreenUiState state = (DueFeeScreenUiState) current;
                    // The emitted list goes into the tenth argument of copy. The loop exits only
                    // through a successful swap, and a failed one retries against the newer state.
                    if (mutableState.compareAndSet(current, DueFeeScreenUiState.copy(state, null, null, null, null, null, null, null, false, false, list, null, false, 7167))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            case 1: {
                List allFees = (List) value;
                FeeCollectViewModel feeCollectViewModel = this.viewModel;
                MutableState mutableState = feeCollectViewModel.uiState;
                while (true) {
                    Object current = mutableState.getValue();
                    DueFeeScreenUiState currentState = (DueFeeScreenUiState) current;
                    // Filters by the state's batch id and student status, then sorts by its
                    // sortBy, then filters by its searchQuery. Because these settings come from
                    // the state being replaced, a filter change that lands during the loop is
                    // picked up on the retry.
                    List filteredFees = FeeCollectViewModel.filterByName(feeCollectViewModel, FeeCollectViewModel.sortFees(feeCollectViewModel, FeeCollectViewModel.filterByStatus(feeCollectViewModel, allFees, currentState.filterBatchId, currentState.studentStatus), currentState.sortBy), currentState.searchQuery);
                    // The full list and the filtered list go into the first two arguments of copy,
                    // and the grouped filtered items into the seventh.
                    if (mutableState.compareAndSet(current, DueFeeScreenUiState.copy(currentState, allFees, filteredFees, null, null, null, null, FeeCollectViewModel.groupFeeItems(feeCollectViewModel, filteredFees), false, false, null, null, false, 8056))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            case 2: {
                DueFeeFilterData dueFeeFilterData = (DueFeeFilterData) value;
                FeeCollectViewModel feeCollectViewModel = this.viewModel;
                MutableState mutableState = feeCollectViewModel.uiState;
                while (true) {
                    Object current = mutableState.getValue();
                    DueFeeScreenUiState state = (DueFeeScreenUiState) current;
                    // Refilters from state.zensaVik rather than the previously filtered list, so
                    // loosening a filter brings items back.
                    List allFees = FeeCollectViewModel.filterByName(feeCollectViewModel, FeeCollectViewModel.sortFees(feeCollectViewModel, FeeCollectViewModel.filterByStatus(feeCollectViewModel, state.zensaVik, dueFeeFilterData.filterBatchId, dueFeeFilterData.studentStatus), dueFeeFilterData.sortBy), dueFeeFilterData.searchQuery);
                    // Grouping is recomputed from the newly filtered list, so the groups never
                    // show items that filtering dropped.
                    List items = FeeCollectViewModel.groupFeeItems(feeCollectViewModel, allFees);
                    // The first argument is null here, and the settings read from dueFeeFilterData
                    // are not among those passed to copy.
                    if (mutableState.compareAndSet(current, DueFeeScreenUiState.copy(state, null, allFees, null, null, null, null, items, false, false, null, null, false, 8059))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            default:
                DataState dataState = (DataState) value;
                // Ordinal 0 shows the message with 1 and ordinal 1 with 0, so the status order and
                // the first showMessage argument are reversed. Ordinal 2 shows nothing.
                switch (dataState.status.ordinal()) {
                    case 0:
                        this.viewModel.sharedPrefHelper.showMessage(1, dataState.message);
                        return Unit.INSTANCE;
                    case 1:
                        this.viewModel.sharedPrefHelper.showMessage(0, dataState.message);
                        return Unit.INSTANCE;
                    case 2:
                        return Unit.INSTANCE;
                    default:
                        // Any status with ordinal 3 or higher ends the collection with this
                        // exception.
                        throw new UnmatchedCaseException(0);
                }
        }
    }
}
