package actions

import app.entity.FeeCategoryEntity
import app.feecategory.DeleteFeeCategoryJob
import app.feecategory.FeeCategorySettingsViewModel
import app.feecategory.OpenUpsertDialogAction

/** What the fee-category settings screen asks of its ViewModel. */
class FeeCategoryActions(val viewModel: FeeCategorySettingsViewModel) {

    /** Opens the upsert dialog filled with the category. */
    fun onEditFeeCategory(category: FeeCategoryEntity) {
        OpenUpsertDialogAction(this, category, 0)()
    }

    /** Marks the category for deletion; the screen then asks to confirm. */
    fun onDeleteFeeCategory(category: FeeCategoryEntity) {
        OpenUpsertDialogAction(this, category, 1)()
    }

    fun onConfirmDeleteFeeCategory() {
        DeleteFeeCategoryJob(viewModel).run()
    }
}
