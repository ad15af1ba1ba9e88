/*
 * Builds the student form's pieces from AddStudentScreenUiState and sends every edit and button
 * press to EditProfileActions. The top bar reads the ViewModel's studentId to choose its title.
 * Each field reports its text through StudentFieldUpdater with a fixed index, so the index, not
 * the field's place on screen, decides which part of the state changes.
 */
package app.attendance.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.di.R
import app.student.ui.AddStudentScreenUiState
import app.student.ui.AddStudentViewModel
import app.student.ui.EditProfileActions
import app.student.ui.StudentFieldUpdater
import app.ui.screens.GenderPicker
import app.ui.screens.ProfileImage
import app.ui.screens.SelectableChip
import app.ui.screens.TopAppBar
import components.TextInputField

// The add/edit student form that ScreenWithDialog lays out: its top bar, the photo button and the
// details, each field writing its value through StudentFieldUpdater.

/** "Add student" or "Edit student", with back and Save. */
@Composable
fun EditProfileTopBar(interActor: EditProfileActions) {
    // The cast requires the actions' ViewModel to be an AddStudentViewModel, or it throws
    // ClassCastException. A non-null studentId means an existing student is being edited.
    val editing = (interActor.viewModel as AddStudentViewModel).studentId != null
    TopAppBar(
        title = stringResource(if (editing) R.string.edit_student else R.string.add_student),
        backPress = interActor::backPress,
    ) {
        // Save lives in the top bar, outside the scrolling form, so it stays reachable however far
        // the form is scrolled.
        SelectableChip(modifier = Modifier.padding(horizontal = 4.dp), text = stringResource(R.string.save), onClick = interActor::save)
    }
}

/** The student's photo, or the add-photo picture; a tap offers the camera or the gallery. */
@Composable
fun ProfilePickerButton(imagePath: String?, defaultImage: Int, onClick: () -> Unit) {
    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        // Size, circular clip, description and click share one modifier, so the photo and the
        // placeholder get the same 96dp circle and tap target.
        val modifier = Modifier.size(96.dp).clip(CircleShape).semantics { contentDescription = "Photo" }.clickable(onClick = onClick)
        if (imagePath != null) {
            ProfileImage(modifier, imagePath)
        } else {
            // With a null path, the drawable defaultImage is shown instead. Its own content
            // description is null, so the semantics above describe it.
            Image(painterResource(defaultImage), null, modifier)
        }
    }
}

/** The student's details in the order of the form. */
@Composable
fun EditBasicDetailsForm(uiState: AddStudentScreenUiState, interActor: EditProfileActions) {
    // field(i) wraps StudentFieldUpdater(interActor, i) as a (String) -> Unit. The indices below
    // run from 0 to 12 and do not follow screen order: name is 1 and roll number is 12, while
    // standard, shown near the end, is 0.
    fun field(index: Int): (String) -> Unit = { StudentFieldUpdater(interActor, index)(it) }
    val phone = KeyboardOptions(keyboardType = KeyboardType.Phone)
    val fieldModifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        // Each callback is remembered with interActor as its key, so recomposition reuses it and
        // it is rebuilt only when the actions object changes. Only name, father name, mobile and
        // WhatsApp pass an error to display.
        TextInputField(fieldModifier, stringResource(R.string.student_name), uiState.name, uiState.nameError, onValueChange = remember(interActor) { field(1) })
        TextInputField(fieldModifier, stringResource(R.string.father_name), uiState.fatherName, uiState.fatherNameError, onValueChange = remember(interActor) { field(2) })
        TextInputField(fieldModifier, stringResource(R.string.mother_name), uiState.motherName.orEmpty(), onValueChange = remember(interActor) { field(3) })
        TextInputField(fieldModifier, stringResource(R.string.date_of_birth), uiState.dob.orEmpty(), onValueChange = remember(interActor) { field(4) })
        // Gender goes through index 7, the one index no text field uses.
        GenderPicker(fieldModifier, uiState.gender) { StudentFieldUpdater(interActor, 7)(it) }
        // The two phone fields pass the Phone keyboard options positionally, just before their
        // callback.
        TextInputField(fieldModifier, stringResource(R.string.text_number), uiState.mobileNumber, uiState.mobileNumberError, phone, remember(interActor) { field(8) })
        TextInputField(fieldModifier, stringResource(R.string.whatsapp), uiState.whatsAppNumber, uiState.whatsAppNumberError, phone, remember(interActor) { field(9) })
        TextInputField(fieldModifier, stringResource(R.string.address), uiState.address, onValueChange = remember(interActor) { field(10) })
        TextInputField(fieldModifier, stringResource(R.string.school_name), uiState.schoolName, onValueChange = remember(interActor) { field(11) })
        TextInputField(fieldModifier, stringResource(R.string.roll_number), uiState.rollNumber, onValueChange = remember(interActor) { field(12) })
        TextInputField(fieldModifier, stringResource(R.string.standard), uiState.standard, onValueChange = remember(interActor) { field(0) })
        TextInputField(fieldModifier, stringResource(R.string.aadhar_number), uiState.aadharNumber, onValueChange = remember(interActor) { field(5) })
        TextInputField(fieldModifier, stringResource(R.string.caste), uiState.caste, onValueChange = remember(interActor) { field(6) })
    }
}
