/*
 * Holds the collected-fees screen state in one MutableStateFlow, starting in a loading state that
 * covers the current month, with an optional batch filter read from the saved-state key "json". On
 * creation it launches CollectedFeesLoadJob in viewModelScope. FeeActions and the job classes
 * write to state directly, while the UI reads the read-only uiState. summarizeFees and filterFees
 * are pure helpers over receipt lists and touch no state.
 */
package app.fees

import app.attendance.export.AppContextHolder
import app.backup.UserSession
import app.data.DataDaoHolder
import app.navigation2.NavigationViewModel
import app.backup.ReceiptContext
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.DateUtils
import app.fees.model.BatchSummary
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.finance.model.FeeReceipt

@HiltViewModel
class CollectedFeesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val collectedFeeRepository: DataDaoHolder,
    val exporter: AppContextHolder,
    val navigator: NavigationViewModel,
    val sharePrefHelper: UserSession,
    val smsHelper: ReceiptContext,
) : ViewModel() {

    val state: MutableStateFlow<CollectedFeeScreenUiState> = MutableStateFlow(
        value = CollectedFeeScreenUiState(
            isLoading = true,
            isSummeryView = false,
            showFilterDialog = false,
            startDate = with(DateUtils) { Date().firstDayOfMonth() },
            endDate = with(DateUtils) { Date().lastDayOfMonth() },
            filterBatchId = savedStateHandle.get<String>("json")?.toIntOrNull(),
            dayWiseGroupedFeeReceipts = emptyList(),
            allFeeReceipts = emptyList(),
            filteredFeeReceipts = emptyList(),
            batchSummery = emptyList(),
            batches = emptyList(),
            detailedFee = null,
            isGeneratingDoc = false
        )
    )

    val uiState: StateFlow<CollectedFeeScreenUiState> =
        state.asStateFlow()

    init {
        viewModelScope.launch {
            CollectedFeesLoadJob(this@CollectedFeesViewModel)()
        }
    }

    // Totals the paid amount per batch, largest first.
    fun summarizeFees(
        paidFee: ArrayList<FeeReceipt>,
    ): List<BatchSummary> {
        // Receipts are grouped by equality of their batch value. A batch with a null batchId
        // throws at the non-null assertion below.
        return paidFee.groupBy { paidFeeEntity ->
            paidFeeEntity.batch
        }.map { (batch, paidFees) ->
            BatchSummary(
                batchId = batch.batchId!!,
                batchStatus = batch.batchStatus,
                batchName = batch.batchName,
                paidFees = paidFees.sumOf { paidFee ->
                    paidFee.totalPaidAmount
                }
            )
        }.sortedWith(compareBy { summary -> summary.paidFees })
            .reversed()
    }

    /**
     * Keeps, in input order, the receipts whose batchId equals batchId; a null batchId keeps every
     * receipt, and an empty input gives an empty list.
     */
    fun filterFees(
        paidFees: List<FeeReceipt>,
        batchId: Int?,
    ): ArrayList<FeeReceipt> {
        val list = ArrayList<FeeReceipt>()
        for (paidFeeEntity in paidFees) {
            if (batchId != null) {
                if (paidFeeEntity.batchId != batchId) {
                    continue
                }
            }
            list.add(paidFeeEntity)
        }
        return list
    }

    val actions: FeeActions = FeeActions(this@CollectedFeesViewModel)
}
