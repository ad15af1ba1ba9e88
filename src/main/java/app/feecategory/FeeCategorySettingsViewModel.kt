/*
 * Owns the fee category screen's state: it mirrors each category list emitted by the repository
 * into that state and exposes a read-only view to the UI. It hands itself to FeeCategoryActions,
 * so action classes can write the mutable flow and reach the repository and toast helper through
 * their internal visibility.
 */
package app.feecategory

import actions.FeeCategoryActions
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.UserSession
import app.navigation2.NavigationViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.settings.SettingsRepository

class FeeCategorySettingsViewModel(
    val navigator: NavigationViewModel,
    internal val settingsRepository: SettingsRepository,
    internal val sharePrefHelper: UserSession
): ViewModel() {
    /**
     * This is internal so action classes in the module can write state; it starts with an empty
     * list and the dialog hidden.
     */
    internal val _uiState = MutableStateFlow(
        FeeCategorySettingsScreenUiState(
            feeCategories = emptyList(),
            upsertFeeCategoryDialogUiState = UpsertFeeCategoryDialogUiState(),
            showUpsertFeeCategoryDialog = false,
            deleteFeeCategoryId = null
        )
    )

    val uiState = _uiState.asStateFlow()

    /**
     * Property initializers run in order, so this exists before the init block starts collecting.
     */
    val actions = FeeCategoryActions(this)

    init {
        // Keep the category list in sync with the FeeCategory table
        viewModelScope.launch {
            // Each emission replaces only the list, leaving dialog and deletion fields as they
            // are; collection stops when viewModelScope is cancelled.
            settingsRepository.getAllFeeCategories().collect { feeCategories ->
                _uiState.update { it.copy(feeCategories = feeCategories) }
            }
        }
    }
}
