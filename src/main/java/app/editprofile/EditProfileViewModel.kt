/*
 * Holds the edit-profile screen state in a mutable flow, seeded once at construction from the
 * session's stored preferences and current user record. Other code writes through uiState, while
 * editableState exposes the same values read-only, and actions is built last with this view model
 * passed in.
 */
package app.editprofile

import androidx.lifecycle.ViewModel
import app.backup.UserSession
import app.navigation2.NavigationViewModel
import app.pipeline.NetworkRepository
import app.student.ui.EditProfileActions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class EditProfileViewModel(val sharePrefHelper: UserSession, val networkRepository: NetworkRepository,
    val navigator: NavigationViewModel
): ViewModel() {
    /**
     * Each userStore read uses !!, so construction needs a non-null current user or it throws
     * here; a missing institute email becomes an empty string.
     */
    val uiState = MutableStateFlow(EditProfileUiState(
        adminProfilePic = sharePrefHelper.getPreference("UserPhotoPath", null),
        adminSignature = sharePrefHelper.getPreference("UserSignPath", null),
        isProfileImage = false,
        adminName = sharePrefHelper.userStore.value!!.name,
        adminNameError = "",
        instituteName = sharePrefHelper.userStore.value!!.instituteName,
        instituteNameError = "",
        instituteAddress = sharePrefHelper.userStore.value!!.instituteAddress,
        instituteEmail = sharePrefHelper.userStore.value!!.instituteEmail ?: "",
        showImageCropperDialog = false,
        isLoading = false,
        countryCode = sharePrefHelper.userStore.value!!.countryCode,
        mobileNumber = sharePrefHelper.userStore.value!!.mobileNumber,

        ))

    val editableState = uiState.asStateFlow()
    /**
     * Declared after uiState, so uiState is already initialized when this instance is handed over.
     */
    val actions = EditProfileActions(this)
}
