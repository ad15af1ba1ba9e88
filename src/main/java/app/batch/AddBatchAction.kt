package app.batch

import app.common.ViewModelActions
import app.navigation2.NavigationEvent
import kotlinx.coroutines.flow.update

/** The add-batch screen's buttons: 0 goes back, 1 opens the icon dialog, any other kind saves. */
class AddBatchAction(val actions: ViewModelActions, val kind: Int) : () -> Unit {
    override fun invoke() {
        val viewModel = actions.viewModel as AddBatchViewModel
        when (kind) {
            0 -> viewModel.navigator.navigate(NavigationEvent.Back)
            1 -> viewModel.uiState0.update { it.copy(showBatchIconSelectionDialog = true) }
            else -> viewModel.save()
        }
    }
}
