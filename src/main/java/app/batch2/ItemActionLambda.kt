package app.batch2

import app.fees.dto.InstallmentState
import kotlinx.coroutines.flow.update

/** A fee item row's buttons: caseId 0 removes the item at index, any other value adds it an installment. */
class ItemActionLambda(val viewModel: BatchViewModel, val index: Int, val caseId: Int) : () -> Unit {
    override fun invoke() {
        viewModel.stateHolder.uiState.update { screenState ->
            val list = screenState.feeItems.toMutableList()
            if (caseId == 0) list.removeAt(index) else list[index] = list[index].copy(installments = list[index].installments + InstallmentState())
            screenState.copy(feeItems = list)
        }
    }
}
