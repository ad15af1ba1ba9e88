/*
 * Routes one form-field edit into the add-staff view model's state: the constructor index picks
 * which field of the UI state is replaced, and invoke casts the untyped value to that field's
 * type. Indexes 0, 1 and 7 also clear the matching error text, so a message disappears as soon as
 * the user edits again. Any index outside 0 to 8 sets gender.
 */
package app.staff

import app.entity.SalaryType
import app.entity.Gender
import kotlinx.coroutines.flow.update

class StudentFieldCallback(
    private val viewModel: AddStaffActions,
    private val index: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The cast throws ClassCastException if the actions object's target is any other type.
        val staffViewModel = viewModel.target as AddStaffViewModel
        when (index) {
            0 -> staffViewModel.mutableState.update {
                it.copy(
                    textNumber = p1 as String,
                    textNumberError = ""
                )
            }

            1 -> staffViewModel.mutableState.update {
                it.copy(
                    whatsAppNumber = p1 as String,
                    whatsAppNumberError = ""
                )
            }

            2 -> staffViewModel.mutableState.update {
                it.copy(
                    address = p1 as String
                )
            }

            3 -> staffViewModel.mutableState.update {
                it.copy(
                    qualification = p1 as String
                )
            }

            4 -> staffViewModel.mutableState.update {
                it.copy(
                    position = p1 as String
                )
            }

            // The value is a position in SalaryType.entries, so 1 selects the second declared
            // entry; a position outside the list throws.
            5 -> staffViewModel.mutableState.update {
                it.copy(
                    salaryType = SalaryType.entries[p1 as Int]
                )
            }

            6 -> staffViewModel.mutableState.update {
                it.copy(
                    salaryAmount = p1 as String
                )
            }

            7 -> staffViewModel.mutableState.update {
                it.copy(
                    name = p1 as String,
                    nameError = ""
                )
            }

            8 -> staffViewModel.mutableState.update {
                it.copy(
                    joinDate = p1 as String
                )
            }

            else -> staffViewModel.mutableState.update {
                it.copy(gender = p1 as Gender)
            }
        }
    }
}
