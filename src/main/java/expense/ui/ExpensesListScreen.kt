/*
 * Renders the expense list screen from ExpenseViewModel's state and routes every tap to the
 * ExpenseActions object that the view model holds. Each action updates the state flow, and the
 * recomposition that follows opens or closes the dialogs, because each dialog here is shown only
 * while its own flag or id in that state is set. The day-by-day groups and category totals are
 * drawn by the item composables further down, and the filter, category list and category form are
 * private dialogs that read their sub-states from the same snapshot.
 */
package expense.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.backup.DateUtils
import app.expense.AddExpenseDialog
import app.expense2.ExpenseDialogActionHandler
import app.expense2.ExpenseDialogCallbacks
import app.theme.LocalAppColors
import app.ui.common.formatCurrency
import app.util.LambdaDispatcher
import app.ui.screens.AvatarButton
import app.ui.screens.ConfirmationDialog
import app.ui.screens.DialogButton
import app.ui.screens.DialogButtonType
import app.ui.screens.DropdownField
import app.ui.screens.MenuDialogOption
import app.ui.screens.OptionsMenuDialog
import app.ui.screens.OutlinedTextInput
import app.ui.screens.RadioSelectDialog
import app.ui.screens.SelectableCard
import app.ui.screens.TextInputField
import app.ui.screens.ThreeSlotColumn
import app.ui.screens.ViewToggle
import com.syst.tuitionapp2.R
import expense.model.CategoryWiseExpenseUiState
import expense.model.ExpenseDataRangeUiState
import theme.LocalAppTypography

/**
 * The expense list in plain Compose (no form of it survives but ExpenseScreenContent's top bar and
 * body, and the floating button that opens the menu): the total, the expenses by day or the
 * category-wise summary, and the dialogs the state's flags open: the menu, the add/edit form, the
 * filter, the categories with their form, and the delete confirmations.
 */
@Composable
fun ExpensesListScreen(viewModel: ExpenseViewModel) {
    // collectAsState makes the screen recompose on each new state, and every flag and sub-state
    // below is read from this one snapshot.
    val uiState by viewModel.stateHolder.collectAsState()
    val actions = viewModel.actions
    // The menu label is read outside the semantics block because stringResource is composable and
    // cannot be called inside that lambda; the button only flips isExpenseMenuDialog.
    ThreeSlotColumn(
        first = { ExpenseScreenContent(actions, uiState).invoke() },
        second = {
            val menu = stringResource(R.string.expense_menu)
            AvatarButton(Modifier.semantics { contentDescription = menu }, Icons.Filled.MoreVert) { actions.toggleExpenseMenuDialog() }
        },
        third = { ExpenseScreenContent(uiState, actions).invoke() },
    )
    // The second option's label follows the current view: in the summary view it offers the
    // expense list, otherwise the category-wise summary.
    if (uiState.isExpenseMenuDialog) {
        OptionsMenuDialog(
            menuTitle = stringResource(R.string.expense_menu),
            onDismiss = { actions.toggleExpenseMenuDialog() },
            list = listOf(
                MenuDialogOption(title = stringResource(R.string.add_expense), onClick = actions::showAddExpenseDialog),
                MenuDialogOption(
                    title = stringResource(if (uiState.isSummaryView) R.string.expense_list else R.string.category_wise_summery),
                    onClick = actions::toggleSummaryView,
                ),
                MenuDialogOption(title = stringResource(R.string.expense_categories), onClick = { actions.showCategoryList(true) }),
                MenuDialogOption(title = stringResource(R.string.expense_filter), onClick = { actions.showFilterDialog(true) }),
                MenuDialogOption(title = stringResource(R.string.export_to_excel), onClick = actions::exportExpenses),
            ),
        )
    }
    // showAddExpenseDialog is set by showAddExpenseDialog for a new expense and showAddEditExpense
    // by editExpense for an existing one, so one form serves both; dismissExpenseDialog clears
    // both flags.
    if (uiState.showAddExpenseDialog || uiState.showAddEditExpense) {
        // remember keeps the same ExpenseTarget across recompositions of this view model; kind 0
        // marks ExpenseViewModel as the form's owner.
        val target = remember(viewModel) { ExpenseTarget(viewModel, 0) }
        AddExpenseDialog(
            uiState.addExpenseUiState,
            target,
            onSave = actions::saveExpense,
            onDismiss = actions::dismissExpenseDialog,
            onDelete = actions::confirmDeleteExpense,
        )
    }
    if (uiState.showFilterDialog) ExpenseFilterDialog(uiState, actions)
    if (uiState.showEditExpenseCategoriesList) ExpenseCategoryListDialog(uiState, actions)
    if (uiState.showAddEditExpenseCategory) ExpenseCategoryDialog(uiState, actions)
    // confirmDeleteExpense sets this id and closes the form. Either answer calls deleteExpense,
    // which clears the id first, so the dialog closes, but only a positive answer deletes and
    // reloads.
    if (uiState.deleteExpenseId != null) {
        ConfirmationDialog(
            title = stringResource(R.string.delete_expense),
            description = stringResource(R.string.delete_confirmation_description),
            negativeText = stringResource(R.string.cancel),
            positiveText = stringResource(R.string.delete),
            onPositive = { actions.deleteExpense(true) },
            onNegative = { actions.deleteExpense(false) },
        )
    }
    // As with expenses, both answers clear deleteExpenseCategoryId, and only the positive one
    // deletes the category with its expenses and then reloads.
    if (uiState.deleteExpenseCategoryId != null) {
        ConfirmationDialog(
            title = stringResource(R.string.delete_expense_category),
            description = stringResource(R.string.delete_expense_category_warning),
            negativeText = stringResource(R.string.cancel),
            positiveText = stringResource(R.string.delete),
            onPositive = { actions.deleteExpenseCategory(true) },
            onNegative = { actions.deleteExpenseCategory(false) },
        )
    }
}

/** The expense screen's taps: kind 0 (the total) opens the filter, any other kind goes back. */
class ExpenseActionHandler(private val actions: ExpenseActions, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) actions.showFilterDialog(true) else actions.back()
    }
}

/** The top bar's switch between the day-by-day list and the category-wise summary. */
@Composable
fun ExpenseTopBarActions(actions: ExpenseActions, uiState: ExpenseListUIState) {
    // showList is the negation of isSummaryView, so the toggle shows the list state while the
    // day-by-day view is on.
    ViewToggle(showList = !uiState.isSummaryView, toggleView = actions::toggleSummaryView)
}

/** One category's total in the summary view. */
@Composable
fun CategoryWiseExpenseItem(summary: CategoryWiseExpenseUiState) {
    // The name takes the remaining width through weight, which keeps each total pushed to the
    // right edge.
    Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(summary.expenseCategoryName, modifier = Modifier.weight(1f), style = LocalAppTypography.current.body.medium)
        Text(formatCurrency(summary.totalAmount), style = LocalAppTypography.current.label.medium)
    }
}

/**
 * One day of expenses, after ExpenseItemSummary's compiled form: the date and the day's total above
 * a card of the day's expenses; a tap on one opens it in the form.
 */
@Composable
fun ExpenseListForDateRangeContainer(expensesData: ExpenseDataRangeUiState, actions: ExpenseActions) {
    val typography = LocalAppTypography.current
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The header shows the day number, weekday, month name and year of the group's date.
            Text(DateUtils.formatDate("dd EEEE, MMMM yyyy", expensesData.date), modifier = Modifier.weight(1f), style = typography.body.medium)
            // The day's total is summed from this group's own expenses: amounts 120.0 and 80.5
            // give 200.5, which formatCurrency then formats.
            Text(formatCurrency(expensesData.expenses.sumOf { it.amount }), style = typography.label.medium)
        }
        SelectableCard(Modifier.fillMaxWidth()) {
            // A tap on a row calls editExpense, which fills the form with that expense and sets
            // showAddEditExpense, so the form in ExpensesListScreen opens on it.
            expensesData.expenses.forEach { expense ->
                Row(
                    Modifier.fillMaxWidth().clickable { actions.editExpense(expense) }.padding(vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f)) {
                        Text(expense.name, style = typography.body.medium)
                        Text(expense.expenseCategoryName, color = LocalAppColors.current.gray, style = typography.label.small)
                    }
                    Text(formatCurrency(expense.amount), style = typography.label.large)
                }
            }
        }
    }
}

/** The filter: the dates and the category (the first entry is all of them) of the listed expenses. */
@Composable
private fun ExpenseFilterDialog(uiState: ExpenseListUIState, actions: ExpenseActions) {
    val filter = uiState.expenseFilterDialogUiState
    // Apply calls applyFilter, which closes the dialog and reloads with the filter's values;
    // dismissing only closes it and reloads nothing.
    RadioSelectDialog(
        title = stringResource(R.string.expense_filter),
        buttons = listOf(DialogButton(DialogButtonType.Primary, stringResource(R.string.apply_filter), true, actions::applyFilter)),
        onDismiss = { actions.showFilterDialog(false) },
    ) {
        Column(Modifier.padding(horizontal = 16.dp)) {
            // remember(actions) keeps one callback object per field across recompositions instead
            // of building a new one each time.
            TextInputField(Modifier.fillMaxWidth(), stringResource(R.string.start_date), filter.startDate, onValueChange = remember(actions) { ExpenseDialogCallbacks(actions, 0) })
            TextInputField(Modifier.fillMaxWidth(), stringResource(R.string.end_date), filter.endDate, onValueChange = remember(actions) { ExpenseDialogCallbacks(actions, 1) })
            // The "all categories" entry is put first, so index 0 means no category and index n is
            // expenseCategories[n - 1]. editExpense uses the same offset, adding 1 to
            // indexOfFirst, so an unknown category (-1) becomes 0.
            DropdownField(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.category),
                selectedIndex = filter.selectedExpenseCategoryIndex,
                items = listOf(stringResource(R.string.all_categories)) + filter.expenseCategories.map { it.expenseCategoryName },
                onValueChange = remember(actions) { ExpenseDialogCallbacks(actions, 2) },
            )
        }
    }
}

/** The categories, searchable by name, each with edit and delete, and a button for a new one. */
@Composable
private fun ExpenseCategoryListDialog(uiState: ExpenseListUIState, actions: ExpenseActions) {
    val list = uiState.expenseCategoryListForEditDialogUiState
    RadioSelectDialog(
        title = stringResource(R.string.expense_categories),
        buttons = listOf(DialogButton(DialogButtonType.Primary, stringResource(R.string.add_expense_category), true, actions::addExpenseCategory)),
        onDismiss = { actions.showCategoryList(false) },
    ) {
        Column(Modifier.padding(horizontal = 16.dp)) {
            // searchCategories stores the query and filters expenseCategories into
            // searchedExpenseCategories, ignoring case, so "FOOD" matches "Seafood".
            OutlinedTextInput(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.search_by_name),
                value = list.searchQuery,
                enabled = true,
                onValueChange = actions::searchCategories,
            )
            // Only the filtered list is drawn, so the rows follow the last search query rather
            // than every category.
            list.searchedExpenseCategories.forEach { category ->
                Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(category.expenseCategoryName, modifier = Modifier.weight(1f), style = LocalAppTypography.current.body.medium)
                    // Each icon's handler is built with this row's category, so an edit or delete
                    // tap acts on the category of the row it was made for.
                    Icon(
                        Icons.Filled.Edit,
                        contentDescription = stringResource(R.string.edit_expense_category),
                        modifier = Modifier.padding(4.dp).clickable(onClick = ExpenseDialogActionHandler(actions, category, 0)),
                    )
                    Icon(
                        Icons.Filled.Delete,
                        contentDescription = stringResource(R.string.delete_expense_category),
                        modifier = Modifier.padding(4.dp).clickable(onClick = ExpenseDialogActionHandler(actions, category, 1)),
                        tint = LocalAppColors.current.error,
                    )
                }
            }
        }
    }
}

/** The category form: its name, for a new category or the one being renamed. */
@Composable
private fun ExpenseCategoryDialog(uiState: ExpenseListUIState, actions: ExpenseActions) {
    val form = uiState.addExpenseCategoryDialogUiState
    // A null expenseCategoryId means a new category. saveExpenseCategory passes the same id into
    // ExpenseCategoryEntity, so a non-null id saves a rename of that category.
    RadioSelectDialog(
        title = stringResource(if (form.expenseCategoryId == null) R.string.add_expense_category else R.string.edit_expense_category),
        buttons = listOf(DialogButton(DialogButtonType.Primary, stringResource(R.string.save), true, actions::saveExpenseCategory)),
        onDismiss = actions::dismissExpenseCategoryDialog,
    ) {
        // ifEmpty turns an empty error into null, so no hint shows. saveExpenseCategory sets
        // "Enter a category name" when the name is blank, for example "   ", and otherwise saves
        // the trimmed name.
        OutlinedTextInput(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            label = stringResource(R.string.category),
            value = form.categoryName,
            hint = form.categoryNameError.ifEmpty { null },
            enabled = true,
            onValueChange = { LambdaDispatcher(actions, 10)(it) },
        )
    }
}
