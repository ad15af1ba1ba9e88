/*
 * Immutable screen state replaced through copy; a non-null deleteFeeCategoryId marks a category
 * awaiting deletion.
 */
package app.feecategory

import app.entity.FeeCategoryEntity

data class FeeCategorySettingsScreenUiState (
    val feeCategories: List<FeeCategoryEntity>,
    val upsertFeeCategoryDialogUiState: UpsertFeeCategoryDialogUiState,
    val showUpsertFeeCategoryDialog: Boolean,
    val deleteFeeCategoryId: Int?
)
