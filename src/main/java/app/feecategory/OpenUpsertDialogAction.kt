/*
 * A no-argument callback bound to one category that changes the shared screen state. It either
 * fills and shows the upsert dialog or records the category id for DeleteFeeCategoryJob to act on
 * later.
 */
package app.feecategory

import actions.FeeCategoryActions
import app.entity.FeeCategoryEntity
import kotlinx.coroutines.flow.update

class OpenUpsertDialogAction(
    private val owner: FeeCategoryActions,
    private val category: FeeCategoryEntity,
    private val kind: Int
) : () -> Any {
    // kind 0 opens the upsert dialog for the category, otherwise marks it for deletion
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val vm = owner.viewModel
                // Dialog fields are prefilled from the entity with empty error texts, and the
                // amount becomes text because the dialog edits it as a string.
                vm._uiState.update { currentState -> currentState.copy(
                    showUpsertFeeCategoryDialog = true,
                    upsertFeeCategoryDialogUiState = UpsertFeeCategoryDialogUiState(
                        feeCategoryId = category.feeCategoryId,
                        feeCategoryName = category.feeCategoryName,
                        defaultFeeType = category.defaultFeeType,
                        defaultAmount = category.defaultAmount.toString()
                    )
                ) }
            }
            else -> {
                val vm = owner.viewModel
                vm._uiState.update { it.copy(deleteFeeCategoryId = category.feeCategoryId) }
            }
        }
        // Unit is returned only to satisfy the () -> Any signature.
        return Unit
    }
}
