/*
 * Shows the stored batches in two pager tabs split by status, filtering the incoming list on each
 * recomposition. Back, add and opening a batch call BatchesViewModel's navigation methods. Each
 * tab is a BatchList, which shows an empty state for no batches or a lazy column of tappable
 * cards.
 */
package app.batch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.R
import app.entity.Status2
import app.finance.model.BatchListItem
import app.theme.LocalAppColors
import app.ui.screens.BatchIcon
import app.ui.screens.EmptyState
import app.ui.screens.PagerTabs
import app.ui.screens.SelectableCard
import app.ui.screens.SelectableChip
import app.ui.screens.TabItem
import app.ui.screens.ThreeSlotColumn
import app.ui.screens.TopAppBar

/**
 * The batch list: the active batches and the closed ones under two tabs (the compiled route
 * table's subtitles), each batch with its current and finished students; a tap opens the batch.
 */
@Composable
fun BatchesScreen(batches: List<BatchListItem>, viewModel: BatchesViewModel) {
    // The top bar fills ThreeSlotColumn's first slot, the add chip its second, and the trailing
    // block holds the tabs.
    ThreeSlotColumn(
        first = { TopAppBar(title = stringResource(R.string.batches), backPress = viewModel::backPress) },
        second = { SelectableChip(Modifier, stringResource(R.string.add_batch), onClick = viewModel::addBatch) },
    ) {
        // A batch appears only under the tab matching its status, so a batch whose Status2 is
        // neither Active nor Close is shown in neither.
        PagerTabs(
            listOf(
                TabItem(stringResource(R.string.active_batches)) { BatchList(batches.filter { it.batchStatus == Status2.Active }, viewModel) },
                TabItem(stringResource(R.string.close_batch)) { BatchList(batches.filter { it.batchStatus == Status2.Close }, viewModel) },
            ),
            Modifier.fillMaxSize(),
        )
    }
}

@Composable
private fun BatchList(batches: List<BatchListItem>, viewModel: BatchesViewModel) {
    // Returning early means no LazyColumn is composed for an empty tab.
    if (batches.isEmpty()) {
        EmptyState(Modifier.fillMaxSize(), stringResource(R.string.no_data))
        return
    }
    LazyColumn(Modifier.fillMaxSize()) {
        // Keying by batchId keeps each card's state with its batch when the list changes; two
        // items with the same batchId make LazyColumn throw.
        items(batches, key = { it.batchId }) { batch ->
            SelectableCard(Modifier.fillMaxWidth(), onClick = { viewModel.openBatch(batch) }) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    BatchIcon(Modifier.size(48.dp), batch.batchImage)
                    Column(Modifier.padding(start = 12.dp)) {
                        Text(batch.batchName, color = LocalAppColors.current.textPrimary)
                        // The running and finished numbers are the item's active and close counts,
                        // shown as read.
                        Text(
                            "${stringResource(R.string.running)}: ${batch.active}  ${stringResource(R.string.finished)}: ${batch.close}",
                            color = LocalAppColors.current.gray,
                        )
                    }
                }
            }
        }
    }
}
