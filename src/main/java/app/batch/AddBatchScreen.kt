/*
 * Draws the add or edit batch form from AddBatchScreenUiState and sends every user action back
 * through two helpers built on the same ViewModelActions: AddBatchAction for buttons (0 back, 1
 * open the icon dialog, 2 save) and AddBatchCallback for values (0 icon, 1 name, 2 status).
 * Nothing here changes state directly; each action updates the ViewModel, and the screen redraws
 * from the next uiState. The icon dialog exists only while showBatchIconSelectionDialog is true,
 * which AddBatchAction 1 sets.
 */
package app.batch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.ViewModelActions
import app.di.R
import app.entity.Status2
import app.ui.ports.BatchIconGrid
import app.ui.screens.BatchIcon
import app.ui.screens.DropdownField
import app.ui.screens.OutlinedTextInput
import app.ui.screens.RadioSelectDialog
import app.ui.screens.SelectableChip
import app.ui.screens.ThreeSlotColumn
import app.ui.screens.TopAppBar

/**
 * The add or edit batch form in plain Compose: the compiled route table's top bar (the add or
 * edit title, back through AddBatchAction 0), then the batch's icon, name and status, and save.
 */
@Composable
fun AddBatchScreen(uiState: AddBatchScreenUiState, actions: ViewModelActions) {
    // The cast requires actions to hold an AddBatchViewModel, otherwise it throws
    // ClassCastException; a null batchId gives the add title and any id gives the edit title.
    val viewModel = actions.viewModel as AddBatchViewModel
    ThreeSlotColumn(
        first = {
            TopAppBar(
                title = stringResource(if (viewModel.batchId == null) R.string.add_batch else R.string.edit_batch),
                backPress = remember(actions) { AddBatchAction(actions, 0) },
            )
        },
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // remember(actions) keeps one AddBatchAction per ViewModelActions across
            // recompositions, so the click handler is rebuilt only when actions changes.
            BatchIcon(Modifier.size(84.dp).clickable(onClick = remember(actions) { AddBatchAction(actions, 1) }), uiState.batchIcon)
            // An empty batchNameError shows no hint under the field, and any non-empty text is
            // shown as the hint.
            OutlinedTextInput(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.batch_name),
                value = uiState.batchName,
                hint = uiState.batchNameError.ifEmpty { null },
                onValueChange = remember(actions) { { name: String -> AddBatchCallback(actions, 1)(name) } },
            )
            // The status travels by ordinal both ways, so the items list must stay in the same
            // order as Status2.entries; picking index 1 sends Status2.entries[1].
            DropdownField(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.batch_status),
                selectedIndex = uiState.batchStatus.ordinal,
                items = listOf(stringResource(R.string.active), stringResource(R.string.close)),
                onValueChange = { AddBatchCallback(actions, 2)(Status2.entries[it]) },
            )
            // Kind 2 reaches the else branch of AddBatchAction, which calls save() on the
            // ViewModel.
            SelectableChip(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.save),
                onClick = remember(actions) { AddBatchAction(actions, 2) },
            )
        }
    }
    // The dialog is composed after ThreeSlotColumn, so it appears over the form rather than inside
    // it.
    if (uiState.showBatchIconSelectionDialog) {
        // Closing the dialog reports no icon, which keeps the current one.
        RadioSelectDialog(
            title = stringResource(R.string.select_icon),
            buttons = emptyList(),
            onDismiss = { AddBatchCallback(actions, 0)(null) },
        ) {
            // A chosen icon goes through the same callback as dismiss, with a value in place of
            // null.
            BatchIconGrid { AddBatchCallback(actions, 0)(it) }
        }
    }
}
