/*
 * Validates the edited profile and, when both checks pass, sends the trimmed values to the network
 * repository, showing progress through the loading flag. Only the first failing check sets an
 * error, and no request is made in that case. The returned flow is collected until it ends, so
 * this suspend call completes only after that.
 */
package app.editprofile

import app.state2.ExportStatus
import kotlinx.coroutines.flow.update

suspend fun EditProfileViewModel.saveProfile() {
    // Blank after trimming counts as empty, so "  " fails; if both names are blank, only the admin
    // name error is shown.
    if (editableState.value.adminName.trim().isEmpty()) {
        uiState.update { it.copy(adminNameError = "Admin name required!!") }

    } else if (editableState.value.instituteName.trim().isEmpty()) {
        uiState.update { it.copy(instituteNameError = "Institute name required!!") }

    } else {
        // Copying the stored user keeps fields such as uuid and authGmail unchanged.
        val newUser = sharePrefHelper.userStore.value!!.copy(
            name = editableState.value.adminName.trim(),
            countryCode = editableState.value.countryCode.trim(),
            mobileNumber = editableState.value.mobileNumber.trim(),
            instituteEmail = editableState.value.instituteEmail.trim(),
            instituteName = editableState.value.instituteName.trim(),
            instituteAddress = editableState.value.instituteAddress.trim()
        )

        networkRepository.upsertUserProfile(
            newUser.uuid, newUser.authGmail, newUser.name, newUser.instituteName,
            newUser.mobileNumber, newUser.countryCode, newUser.instituteEmail ?: "", newUser.instituteAddress
        )
            .collect { event ->
                when (event.status) {
                    ExportStatus.LOADING -> uiState.update { it.copy(isLoading = true) }
                    // Failure and success both only clear the loading flag; no error text is set
                    // here.
                    ExportStatus.FAILURE -> {
                        uiState.update { it.copy(isLoading = false) }
                    }

                    ExportStatus.SUCCESS  -> {
                        uiState.update { it.copy(isLoading = false) }
                    }

                }
            }
    }
}
