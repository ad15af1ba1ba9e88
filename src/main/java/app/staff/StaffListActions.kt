package app.staff

import app.navigation2.NavigateTo
import app.navigation2.NavigationEvent

/** The actions object the staff list is handed; a row's tap is AttendanceActionHandler's kind 5. */
class StaffListActions(val viewModel: StaffListViewModel) {
    fun back() {
        viewModel.navigator.navigate(NavigationEvent.Back)
    }

    /** Opens the empty staff form, for a new staff member. */
    fun addStaff() {
        viewModel.navigator.navigate(NavigateTo("AddStaffScreen"))
    }
}
