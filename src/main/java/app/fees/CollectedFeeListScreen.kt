/*
 * Lists the fee receipts collected in a chosen date range, grouped by day, with their total and a
 * per-receipt dialog for sending or sharing. All data comes from the view model's uiState, which
 * other collectors fill with the filtered receipts and their day groups. The top bar opens the
 * filter sheet or starts the export, and tapping a row opens that receipt's dialog. The filter
 * sheet edits a local copy of the dates and batch, and it writes that copy back to state in a
 * single update when the user applies it.
 */
package app.fees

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
import androidx.lifecycle.viewModelScope
import app.backup.DateUtils
import app.backup.LazyColumnContent
import app.finance.model.FeeReceipt
import app.navigation2.NavigationEvent
import app.ui.common.formatCurrency
import app.ui.screens.ActionChip
import app.ui.screens.ChoiceChip
import app.ui.screens.DialogButton
import app.ui.screens.DialogButtonType
import app.ui.screens.RadioSelectDialog
import app.ui.screens.TextInputField
import app.ui.screens.ThreeSlotColumn
import app.ui.screens.TopAppBar
import com.syst.tuitionapp2.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import theme.LocalAppTypography

/**
 * The collected fees in plain Compose, after the compiled-form CollectedFeesContent of
 * ExamFeeScreens (GUIDE decision 5): the receipts of the date range and batch, day by day, with
 * their total, the filter sheet and the export.
 */
@Composable
fun CollectedFeeListScreen(viewModel: CollectedFeesViewModel) {
    val uiState by viewModel.uiState.collectAsState()
    // Only the first and third slots are given: the top bar above, and the total with the list
    // below.
    ThreeSlotColumn(
        first = {
            TopAppBar(
                title = stringResource(R.string.collected_fees),
                subtitle = DateUtils.formatDate("dd/MM/yyyy", uiState.startDate) + " - " + DateUtils.formatDate("dd/MM/yyyy", uiState.endDate),
                backPress = { viewModel.navigator.navigate(NavigationEvent.Back) },
            ) {
                ActionChip(Modifier.padding(horizontal = 2.dp), "Filter") { viewModel.state.update { it.copy(showFilterDialog = true) } }
                // The export runs in viewModelScope, so it continues if this screen leaves
                // composition, and the chip does not wait for it.
                ActionChip(Modifier.padding(horizontal = 2.dp), "Export") {
                    viewModel.viewModelScope.launch { CollectedFeesExportJob(viewModel)() }
                }
            }
        },
        third = {
            Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
                // The total sums totalPaidAmount over filteredFeeReceipts, the batch-filtered
                // list. For example, receipts of 500.0 and 250.0 show formatCurrency(750.0).
                Text(
                    stringResource(R.string.collected_fees) + ": " + formatCurrency(uiState.filteredFeeReceipts.sumOf { it.totalPaidAmount }),
                    modifier = Modifier.padding(8.dp),
                )
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    // Each day adds a date header item followed by one row per receipt, in the
                    // order dayWiseGroupedFeeReceipts already holds.
                    uiState.dayWiseGroupedFeeReceipts.forEach { day ->
                        item { Text(DateUtils.formatDate("dd/MM/yyyy", day.date), style = LocalAppTypography.current.title.small, modifier = Modifier.padding(8.dp)) }
                        // A tap hands the receipt to setSelectedFee, and the receipt dialog shows
                        // whenever uiState.detailedFee is non-null.
                        items(day.fees) { fee -> CollectedFeeRow(fee) { viewModel.actions.setSelectedFee(fee) } }
                    }
                }
            }
        },
    )
    if (uiState.showFilterDialog) {
        CollectedFeeFilterSheet(uiState, viewModel)
    }
    uiState.detailedFee?.let { FeeReceiptDialog(it, uiState, viewModel.actions) }
}

@Composable
private fun CollectedFeeRow(fee: FeeReceipt, onClick: () -> Unit) {
    // Here clickable comes before padding, so the whole row, padding included, is the tap area.
    Row(modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(12.dp)) {
        Column(modifier = Modifier.weight(1f)) {
            Text(fee.student.name, style = LocalAppTypography.current.title.medium)
            Text(fee.batch.batchName + " · " + fee.receiptNo, style = LocalAppTypography.current.body.small)
        }
        Text(formatCurrency(fee.totalPaidAmount))
    }
}

/**
 * A receipt's fees, sent by SMS (text number) or WhatsApp (WhatsApp number), or drawn as an image
 * and shared on WhatsApp (LazyColumnContent's branch 3).
 */
@Composable
private fun FeeReceiptDialog(fee: FeeReceipt, uiState: CollectedFeeScreenUiState, actions: FeeActions) {
    // The context is cast with as?, so activity is null when it is not an Activity, and it is
    // passed on in that form.
    val activity = LocalContext.current as? Activity
    RadioSelectDialog(
        title = fee.student.name + " · " + fee.receiptNo,
        buttons = listOf(
            DialogButton(DialogButtonType.Primary, "SMS", true) { actions.sendFeeSms(fee.student.mobileT.orEmpty(), fee, false); actions.setSelectedFee(null) },
            DialogButton(DialogButtonType.Primary, "WhatsApp", true) { actions.sendFeeSms(fee.student.mobileW.orEmpty(), fee, true); actions.setSelectedFee(null) },
            DialogButton(DialogButtonType.Primary, "Image", true) { LazyColumnContent(3, activity, actions, uiState)(fee.student.mobileW.orEmpty()) },
            DialogButton(DialogButtonType.Secondary, stringResource(R.string.close), true) { actions.setSelectedFee(null) },
        ),
        onDismiss = { actions.setSelectedFee(null) },
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // Each payment line shows its category name, or nothing when the name is null,
            // followed by the paid amount.
            fee.feePayments.forEach { Text((it.feeCategoryName ?: "") + ": " + formatCurrency(it.paidAmount)) }
        }
    }
}

/** The date range (dd/MM/yyyy, through the date picker) and the batch; applying loads them. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun CollectedFeeFilterSheet(uiState: CollectedFeeScreenUiState, viewModel: CollectedFeesViewModel) {
    // remember has no keys, so the fields copy the state only when the sheet enters composition.
    // Because the sheet leaves composition when it closes, each opening starts from the current
    // state.
    val start = remember { mutableStateOf(DateUtils.formatDate("dd/MM/yyyy", uiState.startDate)) }
    val end = remember { mutableStateOf(DateUtils.formatDate("dd/MM/yyyy", uiState.endDate)) }
    val batchId = remember { mutableStateOf(uiState.filterBatchId) }
    // Closing clears only the flag, which throws away anything edited in the sheet.
    val close = { viewModel.state.update { it.copy(showFilterDialog = false) } }
    RadioSelectDialog(
        title = stringResource(R.string.apply_filter),
        buttons = listOf(
            DialogButton(DialogButtonType.Primary, stringResource(R.string.apply_filter), true) {
                // Both texts are parsed as dd/MM/yyyy, and the dates, the batch and the closing
                // are written in one state update.
                viewModel.state.update {
                    it.copy(
                        startDate = DateUtils.parseDate(start.value, "dd/MM/yyyy"),
                        endDate = DateUtils.parseDate(end.value, "dd/MM/yyyy"),
                        filterBatchId = batchId.value,
                        showFilterDialog = false,
                    )
                }
            },
            DialogButton(DialogButtonType.Secondary, stringResource(R.string.close), true) { close() },
        ),
        onDismiss = { close() },
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // The dates are free text and are not checked here. Whatever is typed is only parsed
            // on Apply.
            TextInputField(label = "From", value = start.value) { start.value = it }
            TextInputField(label = "To", value = end.value) { end.value = it }
            FlowRow {
                // All batches is selected while batchId is null. Each batch chip after it selects
                // its own batchId.
                ChoiceChip(stringResource(R.string.all_batches), batchId.value == null) { batchId.value = null }
                uiState.batches.forEach { batch -> ChoiceChip(batch.batchName, batchId.value == batch.batchId) { batchId.value = batch.batchId } }
            }
        }
    }
}
