package app.staff

import androidx.lifecycle.viewModelScope
import app.backup.DateUtils
import app.entity.StaffEntity
import app.navigation2.NavigationEvent
import app.pipeline.BackupSyncTask
import app.ui.common.parseDoubleSafe
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The add-staff form's actions object, the holder that its field callbacks (StudentFieldCallback)
 * and its top bar are handed: [target] is the form's AddStaffViewModel. The form has three steps
 * (staff, contact, institute details); each step's fields are checked before the next one, and the
 * last one saves.
 */
class AddStaffActions(val target: AddStaffViewModel) {

    fun back() {
        target.navigator.navigate(NavigationEvent.Back)
    }

    fun previousStep() {
        target.mutableState.update { it.copy(currentStep = maxOf(1, it.currentStep - 1)) }
    }

    /** Marks the current step's errors; without any it goes on, and the last step saves. */
    fun nextStep() {
        target.mutableState.update {
            when (it.currentStep) {
                1 -> it.copy(
                    nameError = if (it.name.isBlank()) "Enter the staff name" else "",
                    textNumberError = "",
                    whatsAppNumberError = "",
                )
                2 -> it.copy(
                    textNumberError = numberError(it.textNumber, required = true),
                    whatsAppNumberError = numberError(it.whatsAppNumber, required = false),
                )
                else -> it
            }
        }
        val form = target.uiState.value
        if (form.nameError.isNotEmpty() || form.textNumberError.isNotEmpty() || form.whatsAppNumberError.isNotEmpty()) return
        if (form.currentStep < form.numberOfSteps) {
            target.mutableState.update { it.copy(currentStep = it.currentStep + 1) }
        } else {
            save()
        }
    }

    /** A phone number has 10 digits; an optional one may also be left empty. */
    private fun numberError(number: String, required: Boolean): String = when {
        number.isEmpty() && !required -> ""
        number.length != 10 || !number.all { it.isDigit() } -> "Enter a 10 digit number"
        else -> ""
    }

    /** Stores the staff member (replacing the one being edited), then goes back. */
    fun save() {
        val form = target.uiState.value
        val staff = StaffEntity(
            staffId = target.staff?.staffId,
            name = form.name.trim(),
            pic = form.profileImageUrl,
            mobile = form.whatsAppNumber.ifEmpty { null },
            mobile2 = form.textNumber.ifEmpty { null },
            address = form.address,
            gender = form.gender,
            position = form.position,
            salaryType = form.salaryType,
            salary = form.salaryAmount.parseDoubleSafe(),
            startDate = DateUtils.parseDate(form.joinDate, "dd/MM/yyyy"),
            endDate = target.staff?.endDate,
            qualification = form.qualification,
            status = form.status,
        )
        target.viewModelScope.launch {
            BackupSyncTask(target.staffRepository.syncRepository, staff).run()
            back()
        }
    }
}
