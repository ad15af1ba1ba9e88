/*
 * Sends a clicked salary to document generation. It casts the untyped holder and condition to the
 * actions object and salary entity, sets isGeneratingDoc, and launches the IO launcher in
 * viewModelScope, so the work is cancelled with the view model.
 */
package app.salaryslip

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.entity.SalaryEntity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Click callback: case 0 generates a salary slip, any other case a fee receipt (waiting in
// StaffProfileClickHandlerPending.kt). Does nothing without an activity.
class StaffProfileClickHandler(
    private val slipStyle: Activity?,
    private val currentInstituteInfo: Any,
    private val condition: Any,
    private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        // Only case 0 has a branch; other indexes do nothing.
        when (caseIndex) {
            0 -> {
                val activity = slipStyle
                if (activity != null) {
                    val actions = currentInstituteInfo as StaffProfileActions
                    val salary = condition as SalaryEntity
                    val viewModel = actions.viewModel
                    // Set before launching, so the generating state shows before any work starts.
                    viewModel.state.update { it.copy(isGeneratingDoc = true) }
                    viewModel.viewModelScope.launch {
                        GenerateStaffDocumentLauncher(viewModel, salary, activity).invoke()
                    }
                }
            }
        }
    }
}
