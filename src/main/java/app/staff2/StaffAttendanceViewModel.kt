/*
 * Holds the staff attendance screen state, starting with today's date formatted as dd/MM/yyyy and
 * no rows, and exposes it read-only as uiState. Its load job keeps reloading the rows while the
 * view model lives, and ActionDispatcher gets this view model for UI actions.
 */
package app.staff2

import app.navigation2.NavigationViewModel
import app.staff2.data.StaffRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.DateUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Date

@HiltViewModel
class StaffAttendanceViewModel @Inject constructor(
    staffRepository: StaffRepository, val navigator: NavigationViewModel,
) : ViewModel() {

    val staffRepository: StaffRepository = staffRepository
    val state: MutableStateFlow<StaffAttendanceScreenUiState> =
        MutableStateFlow(
            value = StaffAttendanceScreenUiState(
                attendanceDate = DateUtils.formatDate(
                    "dd/MM/yyyy",
                    Date()
                )
            )
        )
    val uiState: StateFlow<StaffAttendanceScreenUiState> = state.asStateFlow()
    val actions: ActionDispatcher = ActionDispatcher(viewModel = this@StaffAttendanceViewModel)

    /**
     * This block runs after state and uiState are initialized. With viewModelScope's immediate
     * main dispatcher, the job can read uiState before init returns.
     */
    init {
        viewModelScope.launch {
            StaffAttendanceLoadJob(viewModel = this@StaffAttendanceViewModel).invoke()
        }
    }
}
