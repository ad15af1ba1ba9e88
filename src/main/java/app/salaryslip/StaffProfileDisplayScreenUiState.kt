/*
 * Immutable screen snapshot; the view model replaces it via copy, as the actions and click handler
 * do for flags.
 */
package app.salaryslip

import app.entity.SalaryEntity
import app.entity.StaffEntity

data class StaffProfileDisplayScreenUiState(
    val staffProfile: StaffEntity?,
    val staffAttendanceMonth: String,
    val staffAttendances: List<*>,
    val salaries: List<*>,
    val showDeleteStaffConfirmDialog: Boolean,
    val deleteSalary: SalaryEntity?,
    val isGeneratingDoc: Boolean
)
