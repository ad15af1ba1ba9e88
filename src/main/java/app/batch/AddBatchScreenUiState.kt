/*
 * Immutable snapshot of the add-batch form: the chosen icon, the name with its validation message,
 * the status, and whether the icon picker dialog is shown.
 */
package app.batch

import app.entity.Status2

data class AddBatchScreenUiState(val batchIcon: Int,
                                 val batchName: String,
                                 val batchNameError: String,
                                 val batchStatus: Status2,
                                 val showBatchIconSelectionDialog: Boolean
) {
}
