/*
 * Deletes the category whose id is pending in the view model's state, refusing id 1 with a toast,
 * then clears the pending id whichever branch ran.
 */
package app.feecategory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeleteFeeCategoryJob(private val viewModel: FeeCategorySettingsViewModel) {
    fun run() {
        if (viewModel.uiState.value.deleteFeeCategoryId != 1) {
            val categoryId = viewModel.uiState.value.deleteFeeCategoryId!!
            // The delete runs in a standalone IO scope rather than viewModelScope, so it is not
            // cancelled when the view model is cleared.
            CoroutineScope(Dispatchers.IO).launch {
                with(viewModel.settingsRepository) {
                    deleteFeeCategory(categoryId)
                }
            }
        }else {
            viewModel.sharePrefHelper.showToast(0, "You can't delete Default Fee Category.")
        }

        // This runs right after launching, so the pending id is cleared before the delete
        // finishes.
        viewModel._uiState.update {
            it.copy(deleteFeeCategoryId = null)
        }
    }
}
