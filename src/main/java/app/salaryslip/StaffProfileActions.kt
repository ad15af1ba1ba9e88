package app.salaryslip

import com.google.gson.Gson
import com.syst.tuitionapp2.ui.main.staff.addSalary.AddSalaryScreenUiState
import converters.salaryTypeIndex
import app.entity.SalaryEntity
import kotlinx.coroutines.flow.update
import app.navigation2.NavigateWithArgs
import util.firstDayOfMonth
import util.formatDate
import util.lastDayOfMonth
import java.util.Date

class StaffProfileActions(val selectedStudentIds: RelationController) {
    // Opens the add-salary screen, prefilled from the given salary or with defaults for a new one.
    fun navigateToAddSalary(salary: SalaryEntity?) {
        val viewModel = selectedStudentIds
        val navigation = viewModel.appNavigation
        val gson = Gson()
        // The whole form state is serialized with Gson and passed to the add-salary screen as a
        // string argument.
        val args = gson.toJson(
            AddSalaryScreenUiState(
                viewModel.uiState.value.staffProfile!!.id!!,
                viewModel.uiState.value.staffProfile!!.photo,
                viewModel.uiState.value.staffProfile!!.name,
                salaryTypeIndex(viewModel.uiState.value.staffProfile!!.salaryType),
                viewModel.uiState.value.staffProfile!!.salary,
                salary?.id,
                formatDate("dd/MM/yyyy", if (salary != null) salary.date else Date()),
                formatDate("dd/MM/yyyy", if (salary != null) salary.fromDate else firstDayOfMonth(Date())),
                formatDate("dd/MM/yyyy", if (salary != null) salary.toDate else lastDayOfMonth(Date())),
                salary?.amount?.toString() ?: "0.0",
                salary?.paidAmount?.toString() ?: "0.0",
                salary?.paymentMode,
                salary?.remarks
            )
        )
        navigation.navigateTo(NavigateWithArgs("AddSalaryScreen", args))
    }

    /**
     * A non-null value marks that salary for deletion, and null clears it.
     */
    fun setDeleteSalary(value: SalaryEntity?) {
        selectedStudentIds.state.update { it.copy(deleteSalary = value) }
    }

    fun setDeleteStaffDialogVisible(value: Boolean) {
        selectedStudentIds.state.update { it.copy(showDeleteStaffConfirmDialog = value) }
    }
}
