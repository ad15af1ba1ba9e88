/*
 * A one-argument callback that writes one upsert dialog field into the view model's state, with
 * the field chosen by kind. The argument arrives untyped and is cast to the type that field needs.
 * Each update copies both the screen state and the nested dialog state, so every other field keeps
 * its value.
 */
package app.feecategory

import app.entity.FeeType
import app.tuition.core.ActionDispatcher
import kotlinx.coroutines.flow.update

class UpsertFieldUpdater(
    private val owner: ActionDispatcher,
    private val kind: Int
) : (Any?) -> Any {
    // kind selects the dialog field: 0 = name, 1 = default fee type (by index), otherwise default amount
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val name = p1 as String
                // owner.target must be a FeeCategorySettingsViewModel, or this cast throws.
                val vm = owner.target as FeeCategorySettingsViewModel 
                vm._uiState.update { it.copy(upsertFeeCategoryDialogUiState = it.upsertFeeCategoryDialogUiState.copy(feeCategoryName = name)) }
            }
            1 -> {
                val index = p1 as Int
                // The index follows FeeType.entries declaration order, so 0 picks the first
                // constant; an index outside that range throws.
                val type = FeeType.entries[index]
                val vm = owner.target as FeeCategorySettingsViewModel 
                vm._uiState.update { it.copy(upsertFeeCategoryDialogUiState = it.upsertFeeCategoryDialogUiState.copy(defaultFeeType = type)) }
            }
            else -> {
                // The amount is stored as raw text, with no parsing or validation here.
                val amount = p1 as String
                val vm = owner.target as FeeCategorySettingsViewModel 
                vm._uiState.update { it.copy(upsertFeeCategoryDialogUiState = it.upsertFeeCategoryDialogUiState.copy(defaultAmount = amount)) }
            }
        }
        return Unit
    }
}
