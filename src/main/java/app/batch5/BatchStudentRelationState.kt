package app.batch5

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.util.performSuspending
import android.app.Activity
import app.backup.DateUtils
import app.backup.UserSession
import app.dao.ConnectionQuery
import app.dao.SqlQueryRunner
import app.entity.BatchEntity
import app.entity.BatchStudentRelationEntity
import app.entity.FeePaymentEntity
import app.entity.FeeReceiptEntity
import app.entity.StudentEntity
import app.fees.installment.AssignBatchArgs
import app.fees.installment.DateSyncJob
import app.fees.installment.FeeRepositoryImpl
import app.fees.installment.StudentRepository
import app.fees.model.AddFeeScreenIntentData
import app.finance.model.FeeReceipt
import app.navigation2.NavigateWithArgs
import app.navigation2.NavigationEvent
import app.navigation2.NavigationViewModel
import app.pipeline.DataRepository
import com.google.gson.Gson
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One student in a batch: the relation, its batch and student, the receipts and fee items, and
 * the month's attendance. The route's "json" argument is the batch-student relation's id, which
 * its callers and the fetchers name batchId.
 */
class BatchStudentRelationState(
    savedStateHandle: SavedStateHandle,
    val repository: StudentRepository,
    val syncRepository: DataRepository,
    val sharePrefHelper: UserSession,
    val navigator: NavigationViewModel,
) : ViewModel() {
    val batchId: Int = Gson().fromJson(savedStateHandle.get<String>("json"), Int::class.java)

    val uiState = MutableStateFlow(
        BatchStudentRelationDisplayUiState(null, null, emptyList(), emptyList(), null, DateUtils.formatDate("MM-yyyy", Date()), emptyList(), null, null, false)
    )

    /** The state under the names the collectors read it by. */
    val examStateFlow get() = uiState
    val displayState get() = uiState

    val actions = BatchStudentRelationViewModel(this)

    init {
        for (job in listOf(BatchStudentRelationFetcher(this), FeeReceiptFetcher(this), StateCollector(this), BatchRelationFetcher(this), StudentRelationFetcher(this), FeeStateCollector(this))) {
            viewModelScope.launch { job(this) }
        }
    }
}

/** Puts each collected value in its slot of the state: 0 the relation, 1 the receipts, 2 the attendance, 3 the batch, 4 the student, 5 the fee items. */
class StateCollectorFor(private val viewModel: BatchStudentRelationState, private val slot: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        viewModel.uiState.update {
            when (slot) {
                0 -> it.copy(batchStudentRelation = value as BatchStudentRelationEntity?)
                1 -> it.copy(collectedFees = value as List<FeeReceipt>)
                2 -> it.copy(attendances = value as List<Any>)
                3 -> it.copy(batch = value as BatchEntity?)
                4 -> it.copy(student = value as StudentEntity?)
                else -> it.copy(assignedFees = value as List<Any>)
            }
        }
    }
}

/** Deletes a receipt with its payments, keeping a copy so that restoreFeeById can write it back. */
class FeeDeleteRunner(private val feeId: Int, private val state: BatchStudentRelationState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.uiState.value.collectedFees.firstOrNull { it.feeReceiptId == feeId }?.let { fee -> state.uiState.update { it.copy(deletedFees = it.deletedFees + fee) } }
        val database = (state.repository as FeeRepositoryImpl).dao.database
        performSuspending(database, false, true) { connection ->
            ConnectionQuery(feeId, 7)(connection)
            SqlQueryRunner(feeId, 6)(connection)
        }
    }
}

/** What the screen's rows, menu and dialogs do, on its ViewModel. */
class BatchStudentRelationViewModel(val state: BatchStudentRelationState) {
    fun backPress() = state.navigator.navigate(NavigationEvent.Back)

    fun onRelationSelected(relation: BatchStudentRelationEntity?) = state.uiState.update { it.copy(batchStudentRelation = relation) }

    /** Asks before deleting the receipt. */
    fun deleteFeeById(feeId: Int?) = state.uiState.update { it.copy(deleteFeeId = feeId) }

    fun dismissDeleteFeeDialog() = state.uiState.update { it.copy(deleteFeeId = null) }

    fun confirmDeleteFee(uiState: BatchStudentRelationDisplayUiState) {
        dismissDeleteFeeDialog()
        BatchStudentRelationAction(this, uiState, 1)()
    }

    /** Writes a receipt deleted on this screen back, with its payments, under its own id and number. */
    fun restoreFeeById(feeId: Int?) {
        val fee = state.uiState.value.deletedFees.firstOrNull { it.feeReceiptId == feeId } ?: return
        state.uiState.update { it.copy(deletedFees = it.deletedFees - fee) }
        val dao = (state.repository as FeeRepositoryImpl).dao
        state.viewModelScope.launch {
            performSuspending(dao.database, false, true) { connection ->
                val receipt = FeeReceiptEntity(fee.feeReceiptId, fee.batchStudentRelationId, fee.batchId, fee.studentId, fee.receiptNo, fee.paymentDate, fee.paymentMode, fee.description)
                dao.feeCategoryFlow.insertAndReturnId(connection, receipt)
                fee.feePayments.forEach { p ->
                    dao.feePaymentFlow.insert(connection, FeePaymentEntity(p.feePaymentId, p.feeReceiptId, p.batchStudentRelationId, p.batchId, p.studentId, p.feeStudentRelationId, p.installmentId, p.installmentAsString, p.fromDate, p.toDate, p.paidAmount, p.discount))
                }
            }
        }
    }

    fun showDeleteBatchStudentRelationDialog(uiState: BatchStudentRelationDisplayUiState) =
        state.uiState.update { it.copy(batchStudentRelationForDelete = uiState.batchStudentRelation) }

    fun dismissDeleteBatchStudentRelationDialog() = state.uiState.update { it.copy(batchStudentRelationForDelete = null) }

    fun confirmDeleteBatchStudentRelation(uiState: BatchStudentRelationDisplayUiState) {
        dismissDeleteBatchStudentRelationDialog()
        BatchStudentRelationAction(this, uiState, 2)()
    }

    /** Shares the receipt as an image. */
    fun shareFee(fee: FeeReceipt, activity: Activity) {
        state.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { ReceiptShareLauncher(state, fee, activity)(this) }
    }

    /** Collects a fee for this student in this batch, or edits the receipt [feeReceiptId]. */
    fun navigateToAddFee(feeReceiptId: Int?) {
        val relation = state.uiState.value.batchStudentRelation ?: return
        state.navigator.navigate(NavigateWithArgs("AddFeeScreen", Gson().toJson(AddFeeScreenIntentData(relation.studentId, state.batchId, feeReceiptId))))
    }

    /** Opens the assignment of this membership, to change its batch, join date and fee plan. */
    fun navigateToEditBatchStudentRelation() {
        val relation = state.uiState.value.batchStudentRelation ?: return
        state.navigator.navigate(NavigateWithArgs("AssignBatchScreen", Gson().toJson(AssignBatchArgs(relation.studentId, state.batchId))))
    }

    fun showSetFinishDateDialog() = state.uiState.update { it.copy(showSetFinishDateDialog = true) }

    /** Ends the membership on [date] (dd/MM/yyyy); null, the picker dismissed, only closes it. */
    fun setFinishDate(date: String?) {
        state.uiState.update { it.copy(showSetFinishDateDialog = false) }
        if (date != null) setEndDate(DateUtils.parseDate(date, "dd/MM/yyyy"))
    }

    /** Clears the membership's end. */
    fun markBatchAsRunning() = setEndDate(null)

    private fun setEndDate(date: Date?) {
        state.viewModelScope.launch { DateSyncJob(state.repository as FeeRepositoryImpl, state.batchId, date)() }
    }

    fun previousMonth() = changeMonth(-1)

    fun nextMonth() = changeMonth(1)

    /** Moves the attendance shown by [months] months. */
    fun changeMonth(months: Int) = state.uiState.update {
        val calendar = Calendar.getInstance().apply { time = DateUtils.parseDate("01-" + it.attendanceMonth, "dd-MM-yyyy"); add(Calendar.MONTH, months) }
        it.copy(attendanceMonth = DateUtils.formatDate("MM-yyyy", calendar.time))
    }
}
