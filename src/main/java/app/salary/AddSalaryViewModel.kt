/*
 * Holds the add-salary form as a StateFlow seeded from a JSON argument, and each handler updates
 * one field. A change to either date also recounts the earned salary. countSalary snapshots the
 * form and asks StaffRepository in a coroutine, then writes the result back only if the dates are
 * still the same. onSubmit turns the form's strings into a SalaryEntity, runs ContactSyncTask with
 * it, and only then navigates back.
 */
package app.salary

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.DateUtils
import app.entity.SalaryEntity
import app.navigation2.NavigationEvent
import app.navigation2.NavigationViewModel
import app.pipeline.ContactSyncTask
import app.staff2.data.StaffRepository
import app.ui.common.parseDoubleSafe
import app.ui.salary.AddSalaryHandler
import com.google.gson.Gson
import com.syst.tuitionapp2.ui.main.staff.addSalary.AddSalaryScreenUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The add-salary screen: the form that the staff profile hands over as the "json" argument (a new
 * salary, or one to edit), with the salary that the attendance earned between its dates.
 */
class AddSalaryViewModel(
    savedStateHandle: SavedStateHandle,
    val staffRepository: StaffRepository,
    val navigator: NavigationViewModel,
) : ViewModel(), AddSalaryHandler {

    /**
     * A missing argument fails here with the given message before the ViewModel exists. Otherwise
     * Gson builds the initial form from the JSON.
     */
    val uiStateFlow = MutableStateFlow(
        Gson().fromJson(checkNotNull(savedStateHandle.get<String>("json")) { "the salary form is required" }, AddSalaryScreenUiState::class.java)
    )
    val state: StateFlow<AddSalaryScreenUiState> = uiStateFlow.asStateFlow()

    init {
        // Runs once at creation, so the earned amount appears for the dates the form arrived with.
        countSalary()
    }

    /** Works out what the attendance from the start to the end date earned. */
    private fun countSalary() {
        // This snapshot fixes the dates that the request uses and that the result is later checked
        // against.
        val form = uiStateFlow.value
        viewModelScope.launch {
            val earned = staffRepository.getEarnedSalary(
                form.staffId,
                DateUtils.parseDate(form.startDate, "dd/MM/yyyy"),
                DateUtils.parseDate(form.endDate, "dd/MM/yyyy"),
            )
            uiStateFlow.update {
                // A later date change launches its own count. If the older request finishes last,
                // the dates no longer match and its stale amount is dropped. For example, a start
                // date changed twice gives two requests, and only the one for the current dates is
                // written.
                if (it.startDate == form.startDate && it.endDate == form.endDate) it.copy(calculatedSalary = earned.toString()) else it
            }
        }
    }

    override fun onBack() {
        navigator.navigate(NavigationEvent.Back)
    }

    override fun onPaymentDateChange(value: String) {
        uiStateFlow.update { it.copy(paymentDate = value) }
    }

    override fun onStartDateChange(value: String) {
        // The update must come before countSalary, which reads the current value. If the order
        // were reversed, the count would use the old date and then be discarded, leaving the
        // amount stale.
        uiStateFlow.update { it.copy(startDate = value) }
        countSalary()
    }

    override fun onEndDateChange(value: String) {
        uiStateFlow.update { it.copy(endDate = value) }
        countSalary()
    }

    override fun onPaidAmountChange(value: String) {
        uiStateFlow.update { it.copy(paidAmount = value) }
    }

    override fun onDeductionChange(value: String) {
        uiStateFlow.update { it.copy(deduction = value) }
    }

    override fun onPaymentModeChange(value: String) {
        uiStateFlow.update { it.copy(paymentMode = value) }
    }

    override fun onRemarksChange(value: String) {
        uiStateFlow.update { it.copy(remarks = value) }
    }

    /** Stores the salary (replacing the one being edited), then goes back to the profile. */
    override fun onSubmit() {
        // The entity is built from the form as it is at the moment of the tap. salaryId carries
        // over the salary being edited.
        val form = uiStateFlow.value
        val salary = SalaryEntity(
            salaryId = form.salaryId,
            staffId = form.staffId,
            paymentDate = DateUtils.parseDate(form.paymentDate, "dd/MM/yyyy"),
            startDate = DateUtils.parseDate(form.startDate, "dd/MM/yyyy"),
            endDate = DateUtils.parseDate(form.endDate, "dd/MM/yyyy"),
            paidAmount = form.paidAmount.parseDoubleSafe(),
            deduction = form.deduction.parseDoubleSafe(),
            paymentMode = form.paymentMode?.ifBlank { null },
            remarks = form.remarks?.ifBlank { null },
        )
        // Going back waits for the write to finish. Because viewModelScope is cancelled when the
        // ViewModel is cleared, leaving earlier can stop both steps.
        viewModelScope.launch {
            ContactSyncTask(staffRepository.syncRepository, salary).run()
            onBack()
        }
    }
}
