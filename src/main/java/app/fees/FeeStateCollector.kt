package app.fees

import app.backup.DateUtils
import app.entity.BatchEntity
import app.finance.model.FeeReceipt
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Feeds the collected-fee flows into the screen state. kind decides what value is: 0 the batches,
 * 1 the receipts with the batch filter, anything else the receipts of the date range.
 */
class FeeStateCollector(private val viewModel: CollectedFeesViewModel, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> viewModel.state.update { it.copy(batches = value as List<BatchEntity>) }
            1 -> {
                val (receipts, batchId) = value as Pair<*, *>
                val filtered = viewModel.filterFees(receipts as List<FeeReceipt>, batchId as Int?)
                // Days newest first, each day's receipts in the order they came.
                val byDay = filtered.groupBy { DateUtils.formatDate("dd/MM/yyyy", it.paymentDate) }
                    .map { (_, fees) -> DayWiseGroupedFeeReceipt(fees.first().paymentDate, fees) }
                    .sortedByDescending { it.date }
                viewModel.state.update {
                    it.copy(
                        filteredFeeReceipts = filtered,
                        dayWiseGroupedFeeReceipts = byDay,
                        batchSummery = viewModel.summarizeFees(filtered),
                    )
                }
            }
            else -> viewModel.state.update { it.copy(isLoading = false, allFeeReceipts = value as List<FeeReceipt>) }
        }
    }
}
