package app.editprofile

import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.viewModelScope
import app.navigation2.NavigationEvent
import app.student.ui.EditProfileActions
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The edit-profile screen's buttons on its actions object; kind picks the button: 0 picks the
 * logo and 1 the signature (through the image cropper), 2 goes back, any other saves the profile.
 */
class AdminProfileAction(private val actions: EditProfileActions, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val viewModel = actions.viewModel as EditProfileViewModel
        when (kind) {
            0, 1 -> viewModel.uiState.update { it.copy(isProfileImage = kind == 0, showImageCropperDialog = true) }
            2 -> viewModel.navigator.navigate(NavigationEvent.Back)
            else -> viewModel.viewModelScope.launch { viewModel.saveProfile() }
        }
    }
}

/** Closes the image cropper. */
fun EditProfileActions.onCropDismiss() {
    (viewModel as EditProfileViewModel).uiState.update { it.copy(showImageCropperDialog = false) }
}

/** Saves the cropped image as the logo or the signature, then closes the cropper. */
fun EditProfileActions.onImagePick(image: ImageBitmap) {
    FieldUpdater(this, 2).invoke(image)
    onCropDismiss()
}
