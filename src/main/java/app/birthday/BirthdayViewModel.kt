package app.birthday

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.ReceiptContext
import app.backup.UserSession
import app.navigation2.NavigationViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * BirthdayViewModel.kt - Birthday List Screen Business Logic
 *
 * This file contains the ViewModel (state management) for the Birthday List functionality.
 */

/**
 * BirthdayViewModel - ViewModel for birthday list screen.
 * Manages students with birthdays (today and upcoming).
 *
 * Responsibilities:
 * - Load students with birthdays from repository
 * - Manage UI state through StateFlow
 * - Expose interactor for birthday actions
 *
 * @property birthdayRepository BirthdayRepository for data access
 * @property navigator NavigationViewModel for screen navigation
 * @property smsHelper ReceiptContext holding the message templates
 * @property sharePrefHelper UserSession for user preferences
 */
class BirthdayViewModel(
    val birthdayRepository: BirthdayRepository,
    val navigator: NavigationViewModel,
    val smsHelper: ReceiptContext,
    val sharePrefHelper: UserSession
) : ViewModel() {

    /**
     * Starts with both lists empty, so the screen shows empty sections until the first table
     * emission.
     */
    internal val _uiState = MutableStateFlow(BirthdayListScreenUiState(
        todayBirthdays = emptyList(),
        upcomingBirthdays = emptyList()
    ))
    /**
     * Read-only view, so only this ViewModel can replace the state.
     */
    val uiState = _uiState.asStateFlow()

    /**
     * Exposed interactor for birthday list actions.
     */
    val interActor = BirthdayInteractor(this)

    /**
     * Property initializers run in declaration order before this block. viewModelScope dispatches
     * immediately on the main thread, so fields used by loading must be declared above it. Loading
     * is cancelled when the ViewModel is cleared.
     */
    init {
        // Load birthdays for today and upcoming
        viewModelScope.launch { loadStudentsSuspend(this@BirthdayViewModel) }
    }
}
