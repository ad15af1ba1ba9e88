/*
 * Handles two events by kind. Kind 0 writes a new searchQuery into the view model's uiState and
 * refilters the list. Any other kind clears the selected due item and navigates to
 * BatchStudentRelationDisplayScreen with the batch id as JSON, so batch 12 is sent as "12".
 */
package app.zensavik

import app.navigation2.NavigateWithArgs
import app.tuition.core.ActionDispatcher
import com.google.gson.Gson

class DueFeeFilterLambda(
    val presenter: ActionDispatcher,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val query = value as String
                val state = (presenter.target as FeeCollectViewModel).uiState
                var previous: Any?
                do {
                    previous = state.value
                    val current = previous as DueFeeScreenUiState
                } while (!state.compareAndSet(previous, current.copy(searchQuery = query)))
                // The list is filtered again with the new query, as the other filters do.
                refilter(presenter.target as FeeCollectViewModel) { it }
            }
            else -> {
                val batchId = value as Int
                presenter.setSelectedDueItem(null)
                val navigator = (presenter.target as FeeCollectViewModel).navigator
                navigator.navigate(NavigateWithArgs("BatchStudentRelationDisplayScreen", Gson().toJson(batchId)))
            }
        }
    }
}
