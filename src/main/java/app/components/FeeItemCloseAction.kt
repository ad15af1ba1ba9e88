package app.components

import app.fee.ui.InstallmentViewModel
import app.tuition.core.ActionDispatcher
import kotlinx.coroutines.flow.update

/** The close icon of the fee form's row at index: the row leaves the fees to collect. */
class FeeItemCloseAction(private val dispatcher: ActionDispatcher, private val index: Int) : () -> Unit {
    override fun invoke() {
        (dispatcher.target as InstallmentViewModel).uiStateFlow.update { state ->
            state.copy(feeCollectItems = state.feeCollectItems.filterIndexed { i, _ -> i != index })
        }
    }
}
