/*
 * Draws the due-fee list from FeeCollectViewModel's state and sends the user's actions back to it.
 * Some actions go straight to onEvent as DueFeeScreenEvent values; others go through one
 * ActionDispatcher, using numbered kinds, by way of ActionInvoker, DueFeeFilterLambda,
 * DueFeeListLambda and LazyColumnContent. The dialogs are driven by state: the filter sheet shows
 * while showFilterDialog is set, and the detail dialog shows while dueFeeDetail is non-null. The
 * filter sheet keeps its choices locally until Apply.
 */
package app.zensavik

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.backup.DateUtils
import app.backup.LazyColumnContent
import app.finance.model.StudentDueItem
import app.tuition.core.ActionDispatcher
import app.ui.common.formatCurrency
import app.ui.screens.ActionChip
import app.ui.screens.ChoiceChip
import app.ui.screens.DialogButton
import app.ui.screens.DialogButtonType
import app.ui.screens.RadioSelectDialog
import app.ui.screens.ThreeSlotColumn
import app.ui.screens.TopAppBar
import app.zensavik.model.SortBy
import app.zensavik.model.StatusBy
import com.syst.tuitionapp2.R
import theme.LocalAppTypography

/**
 * The due-fee list in plain Compose, after the compiled-form DueFeeScreenContent and the fees2
 * cards (GUIDE decision 5): the searchable top bar with the filter, the export and the bulk
 * reminders, the count and total of the shown students, their rows, the filter sheet and a
 * student's detail with the SMS and WhatsApp reminders.
 */
@Composable
fun DueFeeListScreen(viewModel: FeeCollectViewModel) {
    // Each new state from the view model recomposes the screen.
    val uiState by viewModel.state.collectAsState()
    // Keyed on the view model, so one dispatcher lives across recompositions and is rebuilt only
    // when a different view model is passed in.
    val presenter = remember(viewModel) { ActionDispatcher(viewModel, 0) }
    ThreeSlotColumn(
        first = {
            TopAppBar(
                title = stringResource(R.string.due_fees),
                searchHint = stringResource(R.string.search_by_name),
                searchQuery = uiState.searchQuery,
                onSearch = DueFeeFilterLambda(presenter, 0),
                backPress = { ActionInvoker(presenter, 1).invoke() },
            ) {
                // Filter alone opens its sheet by an event; the other chips go through the
                // dispatcher with kinds 4, 2 and 3.
                ActionChip(Modifier.padding(horizontal = 2.dp), "Filter") { viewModel.onEvent(DueFeeScreenEvent.ShowFilterDialog(true)) }
                ActionChip(Modifier.padding(horizontal = 2.dp), "Export") { ActionInvoker(presenter, 4).invoke() }
                ActionChip(Modifier.padding(horizontal = 2.dp), "SMS") { ActionInvoker(presenter, 2).invoke() }
                ActionChip(Modifier.padding(horizontal = 2.dp), "WhatsApp") { ActionInvoker(presenter, 3).invoke() }
            }
        },
        third = {
            Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
                // The count and the total are those of the filtered list.
                Row(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
                    // The count and the total follow the search, batch and status filters; with
                    // three shown students owing 100, 200 and 300, the total reads 600.
                    Text(stringResource(R.string.no_of_students) + ": " + uiState.filteredZensaVik.size, modifier = Modifier.weight(1f))
                    Text(stringResource(R.string.total_due_amount) + ": " + formatCurrency(uiState.filteredZensaVik.sumOf { it.totalDueAmount }))
                }
                // This checks the unfiltered list, so a search that matches nobody shows zero rows
                // and no message, and nothing shows while loading.
                if (!uiState.isLoading && uiState.zensaVik.isEmpty()) {
                    Text("There is no due fees", modifier = Modifier.padding(16.dp))
                }
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    // Tapping a row sets dueFeeDetail, which opens the detail dialog drawn below.
                    items(uiState.filteredZensaVik) { item ->
                        DueFeeRow(item) { viewModel.onEvent(DueFeeScreenEvent.SelectDueItem(item)) }
                    }
                }
            }
        },
    )
    // The dialogs come after ThreeSlotColumn, so they are composed over the list.
    if (uiState.showFilterDialog) {
        DueFeeFilterSheet(uiState, viewModel)
    }
    uiState.dueFeeDetail?.let { DueFeeDetailDialog(it, uiState, presenter) }
}

@Composable
private fun DueFeeRow(item: StudentDueItem, onClick: () -> Unit) {
    // clickable comes before padding, so the padded edge of the row can also be tapped.
    Row(modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(12.dp)) {
        Column(modifier = Modifier.weight(1f)) {
            Text(item.name, style = LocalAppTypography.current.title.medium)
            // Only batches with a due amount above zero are named, joined with commas: batch A
            // owing 200 and batch B owing 0 shows just A.
            Text(item.dueFeeItemDataList.filter { it.dueFeeAmount > 0 }.joinToString { it.batchName }, style = LocalAppTypography.current.body.small)
        }
        // The amount sits at the right end, because the name column takes the remaining width.
        Text(formatCurrency(item.totalDueAmount))
    }
}

/** Batch, sort and status, each a row of choices; applying filters the list again. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DueFeeFilterSheet(uiState: DueFeeScreenUiState, viewModel: FeeCollectViewModel) {
    // These draft choices are copied from the state once, when the sheet opens; later state
    // changes do not reset them, and Close discards them.
    val batchId = remember { mutableStateOf(uiState.filterBatchId) }
    val sortBy = remember { mutableStateOf(uiState.sortBy) }
    val statusBy = remember { mutableStateOf(uiState.studentStatus) }
    val close = { viewModel.onEvent(DueFeeScreenEvent.ShowFilterDialog(false)) }
    RadioSelectDialog(
        title = stringResource(R.string.apply_filter),
        buttons = listOf(
            DialogButton(DialogButtonType.Primary, stringResource(R.string.apply_filter), true) {
                // One event carries all three choices, and the sheet closes only after that event
                // is sent.
                viewModel.onEvent(DueFeeScreenEvent.FilterApplied(batchId.value, sortBy.value, statusBy.value))
                close()
            },
            DialogButton(DialogButtonType.Secondary, stringResource(R.string.close), true, close),
        ),
        onDismiss = close,
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            FlowRow {
                // A null batch id means all batches, so the first chip is selected until a batch
                // is picked.
                ChoiceChip(stringResource(R.string.all_batches), batchId.value == null) { batchId.value = null }
                uiState.batches.forEach { batch -> ChoiceChip(batch.batchName, batchId.value == batch.batchId) { batchId.value = batch.batchId } }
            }
            // The chips use the enum names as labels, so renaming an entry changes what the user
            // sees.
            FlowRow { SortBy.entries.forEach { ChoiceChip(it.name, sortBy.value == it) { sortBy.value = it } } }
            FlowRow { StatusBy.entries.forEach { ChoiceChip(it.name, statusBy.value == it) { statusBy.value = it } } }
        }
    }
}

/**
 * A student's due fees, with the reminder by SMS (text number) or WhatsApp (WhatsApp number), or
 * drawn as an image and shared on WhatsApp (LazyColumnContent's branch 5).
 */
@Composable
private fun DueFeeDetailDialog(item: StudentDueItem, uiState: DueFeeScreenUiState, presenter: ActionDispatcher) {
    // This is null when the context is not an Activity, and is passed on to the image share as it
    // is.
    val activity = LocalContext.current as? Activity
    // SMS uses the text number and WhatsApp and Image use the WhatsApp number; either number is
    // empty when the student has none stored.
    RadioSelectDialog(
        title = item.name,
        buttons = listOf(
            DialogButton(DialogButtonType.Primary, "SMS", true) { DueFeeListLambda(1, presenter, uiState)(item.mobileT) },
            DialogButton(DialogButtonType.Primary, "WhatsApp", true) { DueFeeListLambda(2, presenter, uiState)(item.mobileW) },
            DialogButton(DialogButtonType.Primary, "Image", true) { LazyColumnContent(5, activity, presenter, uiState)(item.mobileW) },
            DialogButton(DialogButtonType.Secondary, stringResource(R.string.close), true) { ActionInvoker(presenter, 6).invoke() },
        ),
        onDismiss = { ActionInvoker(presenter, 6).invoke() },
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // Fees with nothing due are left out, as in the row's batch names.
            item.dueFeeItemDataList.filter { it.dueFeeAmount > 0 }.forEach { fee ->
                val till = fee.dueTillDate?.let { DateUtils.formatDate("dd/MM/yyyy", it) } ?: ""
                // The period starts at dueFromDate, or at joinDate when that is null, and ends
                // blank when there is no dueTillDate. Tapping a line passes its batch-student
                // relation id to the dispatcher.
                Text(
                    fee.batchName + " " + DateUtils.formatDate("dd/MM/yyyy", fee.dueFromDate ?: fee.joinDate) + " - " + till +
                        ": " + formatCurrency(fee.dueFeeAmount),
                    modifier = Modifier.clickable { DueFeeFilterLambda(presenter, 1)(fee.batchStudentRelationId) },
                )
            }
        }
    }
}
