package app.ui.screens2

import kotlinx.coroutines.flow.update

/** The student list screen's actions, on its ViewModel. */
class RelationController(val holder: StudentsViewModel) {
    /** Opens or closes the ID-card design dialog. */
    fun setProcessing(show: Boolean) {
        holder.uiStateFlow.update { it.copy(idCardSelectionDialog = show) }
    }

    /** Opens or closes the message dialog of the bulk SMS and WhatsApp senders. */
    fun setLoading(show: Boolean) {
        holder.uiStateFlow.update { it.copy(showSmsDialog = show) }
    }
}
