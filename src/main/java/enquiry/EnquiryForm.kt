/*
 * Draws the add or edit enquiry screen: a top bar, then a scrolling column of fields read from
 * EnquiryUiState. Every edit and button press goes back through the InterActor. The bar uses
 * StudentFormAction with 0 for back and 1 for save, and each field uses EnquiryFieldSetter with
 * its own kind number. The form keeps no state of its own apart from the scroll position. The bar
 * casts the interactor's view model to AddEnquiryViewModel, so it must be given that view model.
 */
package enquiry

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.R
import app.enquiry.AddEnquiryViewModel
import app.enquiry.EnquiryFieldSetter
import app.enquiry.EnquiryUiState
import app.enquiry.StudentFormAction
import app.interactor.InterActor
import app.ui.screens.SelectableChip
import app.ui.screens.TopAppBar
import components.DateInputField
import components.TextInputField

/** The add-enquiry form's top bar: back, and save (StudentFormAction's two kinds). */
@Composable
fun TopEnquiryViewUi(interActor: InterActor) {
    // A non-null enquiryId means an existing enquiry is open, which picks the edit title. Any
    // other view model type fails this cast with a ClassCastException.
    val editing = (interActor.viewModel as AddEnquiryViewModel).enquiryId != null
    TopAppBar(
        title = stringResource(if (editing) R.string.edit_enquiry else R.string.add_enquiry),
        backPress = StudentFormAction(interActor, 0)::invoke,
    ) {
        // The save chip is always drawn as selected; whether it does anything depends only on
        // StudentFormAction kind 1.
        SelectableChip(Modifier.padding(horizontal = 4.dp), stringResource(R.string.save), selected = true, onClick = StudentFormAction(interActor, 1)::invoke)
    }
}

/** The enquiry's fields, each written through its EnquiryFieldSetter kind. */
@Composable
fun SubjectsEnquiryContents(uiState: EnquiryUiState, interActor: InterActor) {
    val fieldModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
    Column(Modifier.verticalScroll(rememberScrollState()).padding(vertical = 8.dp)) {
        // An empty studentNameError becomes null so no hint shows. Only the name field is given an
        // error here.
        TextInputField(fieldModifier, stringResource(R.string.student_name), uiState.studentName, uiState.studentNameError.ifEmpty { null }) {
            // Kinds used on this form are 3 name, 4 mobile, 5 email, 6 address, 0 main subject, 1
            // enquiry date and 2 follow-up date. They do not follow the on-screen order.
            EnquiryFieldSetter(interActor, 3)(it)
        }
        // The phone and email keyboards only change the soft keyboard; any text still reaches the
        // setter.
        TextInputField(
            fieldModifier, stringResource(R.string.mobile_number), uiState.mobileNumber,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
        ) { EnquiryFieldSetter(interActor, 4)(it) }
        TextInputField(
            fieldModifier, stringResource(R.string.email), uiState.email,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
        ) { EnquiryFieldSetter(interActor, 5)(it) }
        TextInputField(fieldModifier, stringResource(R.string.address), uiState.address) { EnquiryFieldSetter(interActor, 6)(it) }
        TextInputField(fieldModifier, stringResource(R.string.main_subject), uiState.mainSubject) { EnquiryFieldSetter(interActor, 0)(it) }
        // Both dates go to their setters as the text DateInputField produces.
        DateInputField(fieldModifier, stringResource(R.string.enquiry_date), uiState.enquiryDate) { EnquiryFieldSetter(interActor, 1)(it) }
        DateInputField(fieldModifier, stringResource(R.string.follow_up_date), uiState.followUpDate) { EnquiryFieldSetter(interActor, 2)(it) }
    }
}
