package app.expense

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.common.parseDoubleSafe
import app.ui.screens.DialogButton
import app.ui.screens.DialogButtonType
import app.ui.screens.DropdownField
import app.ui.screens.OutlinedTextInput
import app.ui.screens.RadioSelectDialog
import app.ui.screens.TextInputField
import com.syst.tuitionapp2.R
import expense.ui.ExpenseTarget

/**
 * The add-expense form, on the expense list and on the dashboard: each field writes through
 * ExpenseUiUpdater into the target's state. With no categories yet the category is typed as a new
 * name; otherwise it is picked, the first entry standing for none. An edited expense (one with an
 * id) can be deleted from here.
 */
@Composable
fun AddExpenseDialog(
    state: AddExpenseUiState,
    target: ExpenseTarget,
    onSave: () -> Unit,
    onDismiss: () -> Unit,
    onDelete: (() -> Unit)? = null,
) {
    val buttons = mutableListOf(
        DialogButton(DialogButtonType.Primary, stringResource(R.string.save), true, onSave),
        DialogButton(DialogButtonType.Secondary, stringResource(R.string.cancel), true, onDismiss),
    )
    if (onDelete != null && state.expenseId != null) {
        buttons += DialogButton(DialogButtonType.Secondary, stringResource(R.string.delete), true, onDelete)
    }
    val title = if (state.expenseId == null) R.string.add_expense else R.string.edit_expense
    RadioSelectDialog(title = stringResource(title), buttons = buttons, onDismiss = onDismiss) {
        Column(Modifier.padding(horizontal = 16.dp)) {
            val field = Modifier.fillMaxWidth()
            if (state.expenseCategories.isEmpty()) {
                OutlinedTextInput(
                    modifier = field,
                    label = stringResource(R.string.category),
                    value = state.expenseCategoryName,
                    hint = state.expenseCategoryError.ifEmpty { null },
                    enabled = true,
                    onValueChange = remember(target) { ExpenseUiUpdater(target, 0) },
                )
            } else {
                DropdownField(
                    modifier = field,
                    label = stringResource(R.string.category),
                    selectedIndex = state.selectedExpenseCategoryIndex,
                    items = listOf(stringResource(R.string.select_category)) + state.expenseCategories.map { it.expenseCategoryName },
                    hint = state.expenseCategoryError.ifEmpty { null },
                    onValueChange = remember(target) { ExpenseUiUpdater(target, 1) },
                )
            }
            TextInputField(
                modifier = field,
                label = stringResource(R.string.date),
                value = state.expenseDate,
                onValueChange = remember(target) { ExpenseUiUpdater(target, 2) },
            )
            OutlinedTextInput(
                modifier = field,
                label = stringResource(R.string.amount),
                value = state.expenseAmount,
                hint = state.expenseAmountError.ifEmpty { null },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                enabled = true,
                onValueChange = remember(target) { ExpenseUiUpdater(target, 3) },
            )
            OutlinedTextInput(
                modifier = field,
                label = stringResource(R.string.description),
                value = state.expenseDescription,
                hint = state.expenseDescriptionError.ifEmpty { null },
                enabled = true,
                onValueChange = remember(target) { ExpenseUiUpdater(target, 4) },
            )
        }
    }
}

/**
 * The form with an error on each field that can't be saved as it is: no category picked (or no
 * name for a new one), an amount that isn't above zero, or no description. SaveExpenseJob runs
 * only on a form without errors.
 */
fun AddExpenseUiState.withErrors(): AddExpenseUiState = copy(
    expenseCategoryError = when {
        expenseCategories.isEmpty() && expenseCategoryName.isBlank() -> "Enter a category"
        expenseCategories.isNotEmpty() && selectedExpenseCategoryIndex == 0 -> "Select a category"
        else -> ""
    },
    expenseAmountError = if (expenseAmount.parseDoubleSafe() > 0.0) "" else "Enter an amount",
    expenseDescriptionError = if (expenseDescription.isBlank()) "Enter a description" else "",
)

/** True when [withErrors] found nothing to mend. */
val AddExpenseUiState.isValid: Boolean
    get() = expenseCategoryError.isEmpty() && expenseAmountError.isEmpty() && expenseDescriptionError.isEmpty()
