package app.zensavik

import app.tuition.core.ActionDispatcher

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
            // Kind 0, the compiled-form list body, waits in DueFeeListLambdaCompiled.
            0 -> Unit
            1 -> {
                val number = item as String
                // The detail dialog that offers sending shows only while dueFeeDetail is set.
                val detail = uiState.dueFeeDetail!!
                presenter.sendReminderSms(number, detail, false)
                // The selection is cleared only after sendReminderSms returns.
                presenter.setSelectedDueItem(null)
            }
            else -> {
                val number = item as String
                val detail = uiState.dueFeeDetail!!
                presenter.sendReminderSms(number, detail, true)
                presenter.setSelectedDueItem(null)
            }
        }
    }
}
