package app.zensavik

import app.tuition.core.ActionDispatcher
import app.state.ListItemLambda
import app.ui.lists.ListContentTypeLambda

/**
 * kind 0 fills the list. Kinds 1 and above send a reminder SMS for the given number, passing false
 * for kind 1 and true for any other kind.
 */
class DueFeeListLambda(
    val kind: Int,
    val presenter: ActionDispatcher,
    val uiState: DueFeeScreenUiState,
) : (Any?) -> Unit {

    /**
     * This constructor always sets kind 0, the list-building body.
     */
    constructor(uiState: DueFeeScreenUiState, presenter: ActionDispatcher) : this(0, presenter, uiState)

    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                val scope = item as J.k_2
                val list = uiState.filteredZensaVik
                val count = list.size
                val contentType = ListContentTypeLambda(list, 25)
                val itemContent = ListItemLambda(13, list, presenter)
                // One row per filteredZensaVik entry. An empty filtered list gives zero rows.
                scope.p(count, null, contentType, k0.c_2(-632812321, itemContent, true))
            }
            1 -> {
                val number = item as String
                // dueFeeDetail may be null and is passed on unchanged.
                val detail = uiState.dueFeeDetail
                presenter.sendReminderSms(number, detail, false)
                // The selection is cleared only after sendReminderSms returns.
                presenter.setSelectedDueItem(null)
            }
            else -> {
                val number = item as String
                val detail = uiState.dueFeeDetail
                presenter.sendReminderSms(number, detail, true)
                presenter.setSelectedDueItem(null)
            }
        }
    }
}
