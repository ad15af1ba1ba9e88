/*
 * Turns staff profile screen actions into navigation requests and state updates on the shared view
 * model. Navigation arguments are serialized to JSON with Gson and sent with a route name through
 * the view model's navigator. The delete setters write into the view model's state flow with copy,
 * so the screen sees the change from that flow.
 */
package app.salaryslip

import com.google.gson.Gson
import com.syst.tuitionapp2.ui.main.staff.addSalary.AddSalaryScreenUiState
import app.converters.SalaryTypeConverters.salaryTypeCode
import app.entity.SalaryEntity
import kotlinx.coroutines.flow.update
import app.navigation2.NavigateWithArgs
import app.backup.DateUtils.firstDayOfMonth
import app.backup.DateUtils.formatDate
import app.backup.DateUtils.lastDayOfMonth
import java.util.Date

class StaffProfileActions(val viewModel: SalarySlipViewModel) {
    // Opens the add-salary screen, prefilled from the given salary or with defaults for a new one.
    fun navigateToAddSalary(salary: SalaryEntity?) {
        val navigation = viewModel.navigator
        val gson = Gson()
        // Requires a loaded profile with a staff id, since either null throws. Dates use
        // dd/MM/yyyy. For a new salary the payment date is today, the period runs from the current
        // month's first day to its last, and both amounts default to the text 0.0.
        val args = gson.toJson(
            AddSalaryScreenUiState(
                viewModel.uiState.value.staffProfile!!.staffId!!,
                viewModel.uiState.value.staffProfile!!.pic,
                viewModel.uiState.value.staffProfile!!.name,
                salaryTypeCode(viewModel.uiState.value.staffProfile!!.salaryType),
                viewModel.uiState.value.staffProfile!!.salary,
                salary?.salaryId,
                formatDate("dd/MM/yyyy", if (salary != null) salary.paymentDate else Date()),
                formatDate("dd/MM/yyyy", if (salary != null) salary.startDate else Date().firstDayOfMonth()),
                formatDate("dd/MM/yyyy", if (salary != null) salary.endDate else Date().lastDayOfMonth()),
                salary?.paidAmount?.toString() ?: "0.0",
                salary?.deduction?.toString() ?: "0.0",
                salary?.paymentMode,
                salary?.remarks
            )
        )
        navigation.navigate(NavigateWithArgs("AddSalaryScreen", args))
    }

    /** Opens the add-staff screen on this staff member, to edit the profile. */
    fun navigateToEdit() {
        // The argument is the staff id alone as JSON, which is the text null when staffId is null.
        viewModel.navigator.navigate(NavigateWithArgs("AddStaffScreen", Gson().toJson(viewModel.staffId)))
    }

    fun setDeleteSalary(value: SalaryEntity?) {
        viewModel.state.update { it.copy(deleteSalary = value) }
    }

    fun setDeleteStaffDialogVisible(value: Boolean) {
        viewModel.state.update { it.copy(showDeleteStaffConfirmDialog = value) }
    }
}
