/*
 * Draws the admin edit-profile screen: a top bar, then a scrolling form. The form's image chips
 * and save chip call AdminProfileAction, and its text fields call FieldUpdater. The kind number
 * passed to each decides what it changes, so a field's kind must match the FieldUpdater branch for
 * that value.
 */
package app.editprofile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.Icons
import app.di.Strings
import app.student.ui.EditProfileActions
import app.ui.screens.ActionChip
import app.ui.screens.OutlinedTextInput
import app.ui.screens.ProfileImage
import app.ui.screens.TopAppBar

/** The edit-profile screen's top bar: its title, and back (AdminProfileAction kind 2). */
@Composable
fun EditProfileTopBar(interActor: EditProfileActions) {
    // Kind 2 makes AdminProfileAction navigate back.
    TopAppBar(title = stringResource(Strings.edit_admin_profile), backPress = AdminProfileAction(interActor, 2))
}

/**
 * The admin and institute form: the logo and the signature (picked through the cropper), the
 * text fields (each through its FieldUpdater kind), and save.
 */
@Composable
fun EditProfileContent(uiState: EditProfileUiState, interActor: EditProfileActions) {
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        Row {
            // Chip kinds 0 and 1 open the cropper with isProfileImage set to true for the logo and
            // false for the signature. The cropped image comes back through onImagePick.
            ProfileImage(Modifier.size(64.dp), uiState.adminProfilePic, Icons.ic_upload_pic)
            ActionChip(Modifier.weight(1f), text = "Logo", onClick = AdminProfileAction(interActor, 0))
            ProfileImage(Modifier.size(64.dp), uiState.adminSignature, Icons.ic_upload_pic)
            ActionChip(Modifier.weight(1f), text = "Signature", onClick = AdminProfileAction(interActor, 1))
        }
        // Only the admin name and the institute name pass an error text; the other fields pass an
        // empty one. Kinds are not in screen order: email is 1 and mobile is 0.
        Field("Admin name", uiState.adminName, uiState.adminNameError, FieldUpdater(interActor, 3))
        Field(stringResource(Strings.school_name), uiState.instituteName, uiState.instituteNameError, FieldUpdater(interActor, 4))
        Field(stringResource(Strings.address), uiState.instituteAddress, "", FieldUpdater(interActor, 5))
        Field("Email", uiState.instituteEmail, "", FieldUpdater(interActor, 1))
        Field("Country code", uiState.countryCode, "", FieldUpdater(interActor, 6))
        Field("Mobile number", uiState.mobileNumber, "", FieldUpdater(interActor, 0))
        // Kind 3 falls to AdminProfileAction's else branch, which launches saveProfile in the
        // ViewModel's scope.
        ActionChip(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), text = stringResource(Strings.save), onClick = AdminProfileAction(interActor, 3))
    }
}

@Composable
private fun Field(label: String, value: String, error: String, updater: FieldUpdater) {
    // The error string is shown through the input's hint slot.
    OutlinedTextInput(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), label = label, value = value, hint = error, onValueChange = { updater(it) })
}
