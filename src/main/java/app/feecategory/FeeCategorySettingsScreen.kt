/*
 * Shows the stored fee categories as a list of cards and lets the user add, edit or delete them.
 * The view model's uiState drives what is on screen: its category list fills the cards,
 * showUpsertFeeCategoryDialog shows the add/edit dialog with the values in
 * upsertFeeCategoryDialogUiState, and a non-null deleteFeeCategoryId shows the delete
 * confirmation. The screen opens and closes these dialogs by updating _uiState directly. Edit,
 * delete and confirm go to viewModel.actions, while the dialog's Save and field edits go through
 * an ActionDispatcher built on the view model.
 */
package app.feecategory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.entity.FeeCategoryEntity
import app.entity.FeeType
import app.navigation2.NavigationEvent
import app.tuition.core.ActionDispatcher
import app.ui.common.formatCurrency
import app.ui.screens.ConfirmationDialog
import app.ui.screens.DialogButton
import app.ui.screens.DialogButtonType
import app.ui.screens.DropdownField
import app.ui.screens.OutlinedTextInput
import app.ui.screens.RadioSelectDialog
import app.theme.LocalAppColors
import theme.LocalAppTypography
import com.syst.tuitionapp2.R
import components.ActionButton
import components.ButtonType
import components.ScreenScaffold
import kotlinx.coroutines.flow.update

/**
 * The fee-category settings screen in plain Compose, after the compiled-form FeeCategoryScreen,
 * FeeCategoryCard and FeeCategoryDialog of ComposeHelpersKt (GUIDE decision 5): the categories with
 * edit and delete, the add/edit dialog and the delete confirmation.
 */
@Composable
fun FeeCategorySettingsScreen(viewModel: FeeCategorySettingsViewModel) {
    val uiState by viewModel.uiState.collectAsState()
    // The dispatcher is built afresh on each recomposition and is handed only to
    // FeeCategoryDialog, which sends Save and every field change through it.
    val interActor = ActionDispatcher(viewModel, 12)
    ScreenScaffold(
        title = stringResource(R.string.manage_fee_categories),
        actions = listOf(ActionButton(ButtonType.Primary, "Add", true) {
            // Add puts a fresh UpsertFeeCategoryDialogUiState in place, so the form starts from
            // that class's defaults instead of whatever was last typed or loaded for an edit.
            viewModel._uiState.update {
                it.copy(showUpsertFeeCategoryDialog = true, upsertFeeCategoryDialogUiState = UpsertFeeCategoryDialogUiState())
            }
        }),
        onBack = { viewModel.navigator.navigate(NavigationEvent.Back) },
    ) {
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // There is one card per category, in the order of uiState.feeCategories, and each
            // card's callbacks capture that card's own category.
            items(uiState.feeCategories) { category ->
                FeeCategoryCard(
                    category,
                    onEdit = { viewModel.actions.onEditFeeCategory(category) },
                    onDelete = { viewModel.actions.onDeleteFeeCategory(category) },
                )
            }
        }
    }
    // Dismissing or cancelling clears only the visibility flag and leaves the dialog state as it
    // was, since the next Add replaces it anyway.
    if (uiState.showUpsertFeeCategoryDialog) {
        FeeCategoryDialog(uiState.upsertFeeCategoryDialogUiState, interActor) {
            viewModel._uiState.update { it.copy(showUpsertFeeCategoryDialog = false) }
        }
    }
    // The confirmation stays up for as long as an id is set. Cancel clears the id, and Delete
    // leaves the rest to onConfirmDeleteFeeCategory.
    if (uiState.deleteFeeCategoryId != null) {
        ConfirmationDialog(
            title = stringResource(R.string.delete_fee_category),
            description = stringResource(R.string.delete_fee_category_warning),
            negativeText = stringResource(R.string.cancel),
            positiveText = stringResource(R.string.delete),
            onPositive = { viewModel.actions.onConfirmDeleteFeeCategory() },
            onNegative = { viewModel._uiState.update { it.copy(deleteFeeCategoryId = null) } },
        )
    }
}

@Composable
fun FeeCategoryCard(category: FeeCategoryEntity, onEdit: () -> Unit, onDelete: () -> Unit) {
    val colors = LocalAppColors.current
    // The text column takes weight 1f, so it fills the leftover width and pushes both icons to the
    // row's end.
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(category.feeCategoryName, style = LocalAppTypography.current.title.medium)
            // The subtitle is the enum constant's name, a space, then formatCurrency's text for
            // the default amount.
            Text(
                category.defaultFeeType.name + " " + formatCurrency(category.defaultAmount),
                modifier = Modifier.padding(top = 4.dp),
                style = LocalAppTypography.current.body.small,
            )
        }
        // Edit keeps ActionIcon's default tint, the theme's primary colour, while Delete is tinted
        // with the theme's error colour.
        ActionIcon(Modifier.padding(end = 8.dp), Icons.Filled.Edit, "Edit", onEdit)
        ActionIcon(Modifier.padding(start = 8.dp), Icons.Filled.Delete, "Delete", onDelete, colors.error)
    }
}

@Composable
private fun ActionIcon(
    modifier: Modifier,
    icon: ImageVector,
    description: String,
    onClick: () -> Unit,
    tint: androidx.compose.ui.graphics.Color = LocalAppColors.current.primary,
) {
    // The caller's padding comes before clickable in the modifier chain, so the padding lies
    // outside the tap area and only the icon itself responds.
    Icon(icon, contentDescription = description, tint = tint, modifier = modifier.clickable { onClick() })
}

/** Name, default fee type and default amount; Save checks and stores through submitFeeCategory. */
@Composable
fun FeeCategoryDialog(uiState: UpsertFeeCategoryDialogUiState, interActor: ActionDispatcher, onDismiss: () -> Unit) {
    // Save calls only submitFeeCategory and does not call onDismiss, while Cancel and an outside
    // dismiss both call the screen's onDismiss.
    RadioSelectDialog(
        title = stringResource(R.string.select_fee_category),
        buttons = listOf(
            DialogButton(DialogButtonType.Primary, "Save", true) { interActor.submitFeeCategory() },
            DialogButton(DialogButtonType.Secondary, stringResource(R.string.cancel), true, onDismiss),
        ),
        onDismiss = onDismiss,
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // The field shows only what the state holds. Each keystroke goes through
            // UpsertFieldUpdater, and hint shows the name's error text from the state.
            OutlinedTextInput(
                modifier = Modifier.fillMaxWidth(),
                label = "Category Name",
                value = uiState.feeCategoryName,
                hint = uiState.feeCategoryNameError,
                onValueChange = { UpsertFieldUpdater(interActor, 0)(it) },
            )
            // The selection is the fee type's ordinal, and the items follow FeeType.entries order,
            // so list position i is the type whose ordinal is i.
            DropdownField(
                modifier = Modifier.fillMaxWidth(),
                label = "Fee Type",
                selectedIndex = uiState.defaultFeeType.ordinal,
                items = FeeType.entries.map { it.name },
                onValueChange = { UpsertFieldUpdater(interActor, 1)(it) },
            )
            // The amount is kept as text. The number keyboard only suggests digits, and
            // defaultAmountError carries any complaint back as the hint.
            OutlinedTextInput(
                modifier = Modifier.fillMaxWidth(),
                label = "Amount",
                value = uiState.defaultAmount,
                hint = uiState.defaultAmountError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                onValueChange = { UpsertFieldUpdater(interActor, 2)(it) },
            )
        }
    }
}
