/*
 * Immutable snapshot of the edit-profile screen: field values, per-field error texts, image paths,
 * dialog and loading flags; changes are made by copying it.
 */
package app.editprofile

data class EditProfileUiState(
    val adminProfilePic: String?,
    val adminSignature: String?,
    val isProfileImage: Boolean,
    val adminName: String,
    val adminNameError: String,
    val instituteName: String,
    val instituteNameError: String,
    val instituteAddress: String,
    val instituteEmail: String,
    val showImageCropperDialog: Boolean,
    val isLoading: Boolean,
    val countryCode: String,
    val mobileNumber: String
)
