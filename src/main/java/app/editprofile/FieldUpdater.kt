/*
 * Function object that routes one untyped argument into the edit-profile state, with the integer
 * kind fixed at construction choosing the target. Most kinds cast the argument to String and copy
 * it into one field, while kind 2 launches an image save on the view model's scope. It reaches the
 * state by casting the owner's view model to EditProfileViewModel.
 */
package app.editprofile

import androidx.lifecycle.viewModelScope
import app.student.ui.EditProfileActions
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.ImageBitmap

// kind selects which part of the edit-profile state the argument goes to
class FieldUpdater(
    private val owner: EditProfileActions,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * An argument of the wrong type, or an owner whose view model is another class, makes a cast
     * throw ClassCastException.
     */
    override operator fun invoke(arg: Any?): Any? {

        // Kinds 0 to 5 each pick one field; any other value, such as 6 or -1, sets the country
        // code.
        when (kind) {
            0 -> {

                (owner.viewModel as EditProfileViewModel).uiState.update { it.copy(mobileNumber = arg as String) }

            }

            1 -> {

                (owner.viewModel as EditProfileViewModel).uiState.update { it.copy(instituteEmail = arg as String) }

            }

            2 -> {

                val image = arg as ImageBitmap
                val viewModel = owner.viewModel as EditProfileViewModel
                // The save runs inside viewModelScope, so invoke returns before it finishes.
                viewModel.viewModelScope.launch { viewModel.saveCroppedImage(image) }

            }

            // Editing the name clears an earlier validation error, e.g. the text set by
            // saveProfile becomes "".
            3 -> {

                (owner.viewModel as EditProfileViewModel).uiState.update { it.copy(adminName = arg as String, adminNameError = "") }

            }

            4 -> {

                (owner.viewModel as EditProfileViewModel).uiState.update { it.copy(instituteName = arg as String, instituteNameError = "") }

            }

            5 -> {

                (owner.viewModel as EditProfileViewModel).uiState.update { it.copy(instituteAddress = arg as String) }

            }

            else -> {

                (owner.viewModel as EditProfileViewModel).uiState.update { it.copy(countryCode = arg as String) }

            }

        }

        // The result is always Unit, so callers get no value back.
        return Unit
    }
}
