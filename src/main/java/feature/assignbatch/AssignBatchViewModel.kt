package feature.assignbatch

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.DateUtils
import app.entity.FeeType
import app.fees.dto.InstallmentDto
import app.fees.dto.InstallmentState
import app.fees.dto.markFirstMissing
import app.fees.installment.AssignBatchArgs
import app.fees.installment.FeeRepositoryImpl
import app.fees.installment.StudentRepository
import app.navigation2.NavigationEvent
import app.navigation2.NavigationViewModel
import com.google.gson.Gson
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Assigns a student to a batch with a fee plan: the batch, the join date and the fee items (each a
 * category, a type and an amount, or installments). The "json" argument is an AssignBatchArgs: the
 * student, and the batch-student relation to edit or null for a new one.
 */
class AssignBatchViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: StudentRepository,
    val navigator: NavigationViewModel,
) : ViewModel() {
    val args: AssignBatchArgs = Gson().fromJson(savedStateHandle.get<String>("json"), AssignBatchArgs::class.java)

    val _uiState = MutableStateFlow(
        AssignBatchScreenUiState(
            args.studentId, null, args.batchStudentRelationId, null, emptyList(), 0, "",
            DateUtils.formatDate("dd/MM/yyyy", Date()), emptyList(), emptyList(), null, null,
        )
    )
    val uiState = _uiState.asStateFlow()

    /** The state under the name the route table reads it by. */
    val state get() = uiState

    init {
        viewModelScope.launch { loadBatchRelation() }
        viewModelScope.launch { observeFeeCategory() }
        viewModelScope.launch {
            reloadBatchState()
            refreshFeeState()
            buildBatchSelect()
        }
    }

    fun backPress() = navigator.navigate(NavigationEvent.Back)

    /** [index] counts the "Select batch" placeholder, so 0 is no batch. */
    fun selectBatch(index: Int) = _uiState.update { it.copy(selectedBatchIndex = index, batchSelectionError = "") }

    fun setJoinDate(date: String) = _uiState.update { it.copy(joinDate = date) }

    /** A new fee item starts on the join date. */
    fun addFeeItem() = _uiState.update { it.copy(feeItems = it.feeItems + InstallmentDto(fromDate = it.joinDate)) }

    fun updateFeeItem(index: Int, change: (InstallmentDto) -> InstallmentDto) =
        _uiState.update { it.copy(feeItems = it.feeItems.toMutableList().apply { set(index, change(get(index))) }) }

    /** [categoryIndex] counts the placeholder: 0 clears the category, and the type and amount go back to Monthly and 0. */
    fun selectCategory(index: Int, categoryIndex: Int) {
        val category = _uiState.value.feeCategories.getOrNull(categoryIndex - 1)
        updateFeeItem(index) {
            it.copy(
                selectedCategoryIndex = categoryIndex,
                selectedCategoryName = category?.feeCategoryName.orEmpty(),
                feeCategoryId = category?.feeCategoryId,
                feeType = category?.defaultFeeType ?: FeeType.Monthly,
                feeAmount = category?.let { c -> Sb.AmountText.plainNumber(Sb.AmountText.format(c.defaultAmount)) } ?: "0",
                categoryError = "",
            )
        }
    }

    fun updateInstallment(index: Int, installment: Int, change: (InstallmentState) -> InstallmentState) = updateFeeItem(index) {
        it.copy(installments = it.installments.toMutableList().apply { set(installment, change(get(installment))) })
    }

    fun askDeleteFeeItem(index: Int) = _uiState.update { it.copy(deleteFeeItemIndex = index) }

    fun askDeleteInstallment(index: Int, installment: Int) = _uiState.update { it.copy(deleteInstallmentIndex = index to installment) }

    fun dismissDelete() = _uiState.update { it.copy(deleteFeeItemIndex = null, deleteInstallmentIndex = null) }

    /** Removes the fee item; one already saved goes from the database too, with its installments and payments. */
    fun confirmDeleteFeeItem() {
        val index = _uiState.value.deleteFeeItemIndex ?: return
        val item = _uiState.value.feeItems[index]
        _uiState.update { it.copy(feeItems = it.feeItems.filterIndexed { i, _ -> i != index }, deleteFeeItemIndex = null) }
        item.feeStudentRelationId?.let { id -> viewModelScope.launch { (repository as FeeRepositoryImpl).deleteFeeStudentRelation(id) } }
    }

    fun confirmDeleteInstallment() {
        val (index, installment) = _uiState.value.deleteInstallmentIndex ?: return
        _uiState.update { it.copy(deleteInstallmentIndex = null) }
        updateFeeItem(index) { it.copy(installments = it.installments.filterIndexed { i, _ -> i != installment }) }
    }

    /** Saves once a batch is chosen and every fee item is complete; otherwise marks what is missing. */
    fun save() {
        val state = _uiState.value
        if (state.selectedBatchIndex == 0) {
            _uiState.update { it.copy(batchSelectionError = "Select batch") }
            return
        }
        val marked = state.feeItems.markFirstMissing()
        if (marked != null) {
            _uiState.update { it.copy(feeItems = marked) }
            return
        }
        viewModelScope.launch { saveBatchAssignment() }
    }
}

/** The assign-batch ViewModel under the names its actions and list rows give it. */
typealias AssignBatchScreenViewModel = AssignBatchViewModel

typealias ListViewModel = AssignBatchViewModel
