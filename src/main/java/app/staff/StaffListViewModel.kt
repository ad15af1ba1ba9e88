/*
 * Holds the staff list as a StateFlow made from the repository's flow, shared in viewModelScope.
 * It also holds the StaffListActions bound to this view model.
 */
package app.staff

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.finance.model.StaffListItem
import app.navigation2.NavigationViewModel
import app.staff2.data.StaffRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** The staff list: every staff member, listed again whenever the Staff table changes. */
class StaffListViewModel(val staffRepository: StaffRepository, val navigator: NavigationViewModel) : ViewModel() {
    /**
     * Eagerly starts the query when the view model is built, not when the screen first collects,
     * and keeps it running until the scope ends.
     */
    val uiState: StateFlow<List<StaffListItem>> =
        staffRepository.getStaffList().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val actions = StaffListActions(this)
}
