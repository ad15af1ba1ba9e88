/*
 * Holds everything the collected-fee screen shows in one immutable data class, so each change is
 * made with copy, as feeData does when it sets the loading flag.
 */
package app.fees

import app.entity.BatchEntity
import app.fees.model.BatchSummary
import app.finance.model.FeeReceipt
import java.util.Date

data class CollectedFeeScreenUiState(
    val isLoading: Boolean,
    val isSummeryView: Boolean,
    val showFilterDialog: Boolean,
    val startDate: Date,
    val endDate: Date,
    val filterBatchId: Int?,
    val dayWiseGroupedFeeReceipts: List<DayWiseGroupedFeeReceipt>,
    val allFeeReceipts: List<FeeReceipt>,
    val filteredFeeReceipts: List<FeeReceipt>,
    val batchSummery:List<BatchSummary>,
    val batches: List<BatchEntity>,
    val detailedFee:FeeReceipt?,
    val isGeneratingDoc:Boolean
)
