/*
 * Routes one form event into AddBatchViewModel state by the mode fixed at construction; each
 * branch casts both the event and the view model, so a wrong type throws ClassCastException.
 */
package app.batch

import app.common.ViewModelActions
import app.entity.Status2
import kotlinx.coroutines.flow.update

class AddBatchCallback(val actions: ViewModelActions, val mode: Int) : (Any?) -> Any {
    override fun invoke(event: Any?): Any = when (mode) {
        0 -> {
            // A null icon still hides the dialog but keeps the icon already chosen.
            val icon = event as Int?
            (actions.viewModel as AddBatchViewModel).uiState0.update {
                it.copy(showBatchIconSelectionDialog = false)
            }
            if (icon != null)
                (actions.viewModel as AddBatchViewModel).uiState0.update {
                    it.copy(batchIcon = icon)
                }
            Unit
        }

        // Mode 2 takes the status picked in the form.
        2 -> (actions.viewModel as AddBatchViewModel).uiState0.update {
            it.copy(batchStatus = event as Status2)
        }

        else -> {
            // Any mode other than 0 and 2 reads a name here, and typing clears the error that
            // save() set for a blank name.
            val name = event as String
            (actions.viewModel as AddBatchViewModel).uiState0.update {
                it.copy(batchName = name, batchNameError = "")
            }
        }
    }
}
