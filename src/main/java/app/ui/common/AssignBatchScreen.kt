/*
 * Draws the assign-batch screen from an AssignBatchScreenUiState and sends every user action to a
 * ListViewModel. Data flows one way: the screen reads the batches, the selected batch index, the
 * join date, the selection error, the fee items and any pending delete indices, and it wires
 * controls to view-model method references. Each fee item receives callback objects built from the
 * view model, the item's index and a slot number. Two confirmation dialogs are drawn over the form
 * whenever a delete index is set.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.attendance.ui2.FeeItemSection
import app.di.R
import app.theme.LocalAppColors
import app.ui.screens.ActionChip
import app.ui.screens.ColoredCard
import app.ui.screens.ConfirmationDialog
import app.ui.screens.SelectableChip
import app.ui.screens.ThreeSlotColumn
import app.ui.screens.TopAppBar
import feature.assignbatch.AssignBatchScreenUiState
import feature.assignbatch.ListAction
import feature.assignbatch.ListClickAction
import feature.assignbatch.ListValueAction
import feature.assignbatch.ListViewModel
import feeform.ui.BatchFormContent

/**
 * Assigning a student to a batch, in plain Compose: the top bar of the compiled route table
 * ("Assign batch and fee"), the batch and join date (BatchFormContent), a card per fee item bound
 * as the compiled list row binds FeeItemSection, then add a fee item and save; the delete
 * confirmations over it.
 */
@Composable
fun AssignBatchScreen(state: AssignBatchScreenUiState, viewModel: ListViewModel) {
    // The top bar fills the first slot of ThreeSlotColumn, and its back press goes to
    // viewModel.backPress.
    ThreeSlotColumn(first = { TopAppBar(title = stringResource(R.string.assign_batch_n_fee), backPress = viewModel::backPress) }) {
        // The whole form, including the add and save chips, sits in one scrolling column, so a
        // long list of fee items can scroll.
        Column(Modifier.fillMaxSize().padding(horizontal = 8.dp).verticalScroll(rememberScrollState())) {
            ColoredCard {
                Column(Modifier.fillMaxWidth()) {
                    // selectedBatchIndex is looked up as index minus one, so 1 gives
                    // batches[0].batchName, while 0 or any out-of-range value gives an empty name
                    // through getOrNull and orEmpty. BatchFormContent returns a composable that is
                    // called at once with this column's scope.
                    BatchFormContent(
                        state.batches,
                        state.selectedBatchIndex,
                        state.batches.getOrNull(state.selectedBatchIndex - 1)?.batchName.orEmpty(),
                        viewModel::selectBatch,
                        state.joinDate,
                        viewModel::setJoinDate,
                    )(this)
                    // An empty error string means there is nothing to show.
                    if (state.batchSelectionError.isNotEmpty()) Text(state.batchSelectionError, color = LocalAppColors.current.error)
                }
            }
            // The remember calls are keyed on the view model and the index, so each item reuses
            // its callback objects across recompositions and gets new ones when its index changes.
            // Slot numbers are not passed in numeric order (ListAction 0, 2 to 6 and then 1;
            // ListValueAction 1 and then 0), so they must stay aligned with FeeItemSection's
            // parameter order.
            state.feeItems.forEachIndexed { index, item ->
                FeeItemSection(
                    index,
                    state.feeCategories,
                    item,
                    remember(viewModel, index) { ListAction(viewModel, index, 0) },
                    remember(viewModel, index) { ListAction(viewModel, index, 2) },
                    remember(viewModel, index) { ListAction(viewModel, index, 3) },
                    remember(viewModel, index) { ListAction(viewModel, index, 4) },
                    remember(viewModel, index) { ListAction(viewModel, index, 5) },
                    remember(viewModel, index) { ListAction(viewModel, index, 6) },
                    remember(viewModel, index) { ListClickAction(viewModel, index, 0) },
                    remember(viewModel, index) { ListClickAction(viewModel, index, 1) },
                    remember(viewModel, index) { ListValueAction(viewModel, index, 1) },
                    remember(viewModel, index) { ListValueAction(viewModel, index, 0) },
                    remember(viewModel, index) { ListAction(viewModel, index, 1) },
                )
            }
            // spacedBy puts 8dp between the two chips, and the vertical padding separates them
            // from the last fee item.
            Column(Modifier.padding(vertical = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                ActionChip(Modifier.fillMaxWidth(), stringResource(R.string.add_fee_item), onClick = viewModel::addFeeItem)
                SelectableChip(Modifier.fillMaxWidth(), stringResource(R.string.save), onClick = viewModel::save)
            }
        }
    }
    // The dialogs are drawn after ThreeSlotColumn, so they overlay the form. Each appears only
    // while its index is non-null, and both share dismissDelete.
    if (state.deleteFeeItemIndex != null) {
        ConfirmationDialog(
            stringResource(R.string.delete_fee_item),
            stringResource(R.string.delete_fee_item_warning),
            stringResource(R.string.cancel),
            stringResource(R.string.delete),
            viewModel::confirmDeleteFeeItem,
            viewModel::dismissDelete,
        )
    }
    // This check is independent of the fee-item one, so if both indices are set, both dialogs are
    // shown.
    if (state.deleteInstallmentIndex != null) {
        ConfirmationDialog(
            stringResource(R.string.delete_installment),
            stringResource(R.string.delete_installment_warning),
            stringResource(R.string.cancel),
            stringResource(R.string.delete),
            viewModel::confirmDeleteInstallment,
            viewModel::dismissDelete,
        )
    }
}
