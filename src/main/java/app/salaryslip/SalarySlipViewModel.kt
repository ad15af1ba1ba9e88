package app.salaryslip

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.DateUtils
import app.backup.ReceiptContext
import app.backup.UserSession
import app.navigation2.NavigationViewModel
import app.staff2.data.StaffRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The staff profile screen: one staff member (the "json" argument holds the staff id), the
 * attendance of the chosen month and the salaries paid.
 */
class SalarySlipViewModel(
    savedStateHandle: SavedStateHandle,
    val staffRepository: StaffRepository,
    val navigator: NavigationViewModel,
    val sharePrefHelper: UserSession,
    val shareManager: ReceiptContext,
) : ViewModel() {

    /** Null when the argument is missing or not a number; the loaders then show nothing. */
    val staffId: Int? = savedStateHandle.get<String>("json")?.toIntOrNull()

    /** The attendance month starts at the current month, as MM-yyyy. */
    val state = MutableStateFlow(
        StaffProfileDisplayScreenUiState(
            staffProfile = null,
            staffAttendanceMonth = DateUtils.formatDate("MM-yyyy", Date()),
            staffAttendances = emptyList<Any>(),
            salaries = emptyList<Any>(),
            showDeleteStaffConfirmDialog = false,
            deleteSalary = null,
            isGeneratingDoc = false
        )
    )
    val uiState: StateFlow<StaffProfileDisplayScreenUiState> = state.asStateFlow()
    val actions = StaffProfileActions(this)

    init {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = LaunchAllCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
