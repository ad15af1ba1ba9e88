/*
 * Keeps the form state for adding or editing a staff member. If the saved-state entry "json"
 * parses as an Int, the init block loads that staff member from StaffRepository and copies its
 * fields over the defaults. Otherwise the form keeps its defaults, with today as the join date.
 * Screens read uiState, and AddStaffActions gets this view model to act on.
 */
package app.staff

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.DateUtils
import app.backup.UserSession
import app.entity.Gender
import app.entity.SalaryType
import app.entity.StaffEntity
import app.entity.Status2
import app.navigation2.NavigationViewModel
import app.staff2.data.StaffRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Date

class AddStaffViewModel(
    savedStateHandle: SavedStateHandle,
    val staffRepository: StaffRepository,
    val navigator: NavigationViewModel,
    val sharePrefHelper: UserSession
) : ViewModel() {
    /**
     * "42" gives 42, while a missing or non-numeric value such as "abc" gives null, which means
     * add mode and no load.
     */
    private val editingStaffId = savedStateHandle.get<String>("json")?.toIntOrNull()
    /**
     * Defaults: step 1 of 3, join date is today as dd/MM/yyyy, and salary is the text "0.0".
     */
    val mutableState = MutableStateFlow(
        AddStaffScreenUiState(
            currentStep = 1,
            numberOfSteps = 3,
            profileImageUrl = null,
            name = "",
            nameError = "",
            joinDate = DateUtils.formatDate("dd/MM/yyyy", Date()),
            gender = Gender.Male,
            whatsAppNumber = "",
            whatsAppNumberError = "",
            textNumber = "",
            textNumberError = "",
            address = null,
            position = "",
            qualification = "",
            salaryType = SalaryType.Monthly,
            salaryAmount = "0.0",
            status = Status2.Active
        )
    )
    val uiState: StateFlow<AddStaffScreenUiState> = mutableState.asStateFlow()

    /** The staff member being edited once loaded; null while adding a new one. */
    var staff: StaffEntity? = null

    /**
     * Built during property initialization, before the init block has launched the load, so staff
     * is still null at this point.
     */
    val actions = AddStaffActions(this)

    init {
        // The load runs asynchronously, so uiState first emits the defaults; if getStaff returns
        // null, the state and staff stay unchanged.
        viewModelScope.launch {
            editingStaffId?.let { id ->
                staffRepository.getStaff(id)?.let { staff ->
                    this@AddStaffViewModel.staff = staff
                    // The copy is applied to the latest value, so step counters and error strings
                    // survive. Null mobile, position and qualification become empty strings, and
                    // the salary is turned into text.
                    mutableState.update { current ->
                        current.copy(
                            profileImageUrl = staff.pic,
                            name = staff.name,
                            joinDate = DateUtils.formatDate("dd/MM/yyyy", staff.startDate),
                            gender = staff.gender,
                            whatsAppNumber = staff.mobile.orEmpty(),
                            textNumber = staff.mobile2.orEmpty(),
                            address = staff.address,
                            position = staff.position.orEmpty(),
                            qualification = staff.qualification.orEmpty(),
                            salaryType = staff.salaryType,
                            salaryAmount = staff.salary.toString(),
                            status = staff.status
                        )
                    }
                }
            }
        }
    }
}
