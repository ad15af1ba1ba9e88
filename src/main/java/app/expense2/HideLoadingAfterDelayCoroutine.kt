/*
 * Hides both progress indicators at once when not searching. While searching, it waits 200 ms,
 * invalidates focus, then shows the optional handle.
 */
package app.expense2

internal suspend fun hideLoadingAfterDelay(uiState: ExpenseCategoryListForEditDialogUiState,
    progressTracker: FocusTarget,
    onShow: ProgressHandle?, onHide: ProgressStore) {
    if (!uiState.isSearching) {
        onShow?.onDismiss()
        onHide.dismiss()
    } else {
        kotlinx.coroutines.delay(200)
        progressTracker.invalidateFocus()
        onShow?.onShow()
    }
}
