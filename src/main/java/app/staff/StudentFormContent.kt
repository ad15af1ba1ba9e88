/*
 * Draws one page of the add-staff form, chosen by index: 0 shows name, join date and gender, 1
 * shows phone, WhatsApp and optional address, and any other value shows qualification, position,
 * salary type and salary amount. Each input reads its current value from the passed UI state and
 * writes back through a StudentFieldCallback whose number names the state field to change. Those
 * numbers must match the when branches in that callback. An edit goes from the callback into the
 * view model state, and the new state comes back here on recomposition.
 */
package app.staff

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.di.R
import app.entity.SalaryType
import app.theme.LocalAppColors
import theme.LocalAppTypography as LocalTypography

/**
 * Implements a composable function type that takes ColumnScope, so an instance can be passed where
 * column content is expected; the scope argument itself is not used.
 */
class StudentFormContent(
    private val state:AddStaffScreenUiState,
    private val viewModel:AddStaffActions,
    private val index: Int
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        // Read once per composition and shared by every section heading.
        val titleStyle = LocalTypography.current.title.large

        // Any index other than 0 or 1, negatives included, falls through to the institute page.
        when (index) {
            // Each callback is wrapped in remember keyed on viewModel, so the same instance
            // survives recomposition and a new one is built only when a different actions object
            // arrives.
            0->{Column(modifier = Modifier
                .padding(vertical = 8.dp)
            ) {
                Text(
                    text = stringResource(R.string.staff_information),
                    style = titleStyle
                )

                // The hint reuses the small body style with only its colour swapped for the
                // theme's hint colour, and each page repeats this styling.
                Text(
                    text = stringResource(R.string.enter_staff_details_hint),
                    style = LocalTypography.current.body.small.copy(color = LocalAppColors.current.hintText),
                    modifier = Modifier.padding(top = 4.dp)
                )

                // Staff Name
                OutlinedTextInput(
                    value = state.name,
                    onValueChange = remember(viewModel) { StudentFieldCallback(viewModel, 7) },
                    placeholder = stringResource(R.string.staff_name),
                    errorMessage = state.nameError,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                )

                // Join date is plain text stored as typed, with no error message, unlike the name
                // input above; it uses callback index 8.
                TextInputField(
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = stringResource(R.string.join_date),
                    value = state.joinDate,
                    onValueChange = remember(viewModel) { StudentFieldCallback(viewModel, 8) },
                )

                // Gender Selection
                Text(
                    text = stringResource(R.string.gender),
                    style = titleStyle
                )
                // Index 9 lands in the callback's else branch, which casts the selected value to
                // Gender.
                GenderPicker(
                    selectedGender = state.gender,
                    onGenderSelected = remember(viewModel) { StudentFieldCallback(viewModel, 9) },
                    modifier = Modifier
                        .padding(top = 8.dp)
                )
            } }
            1->{
                // Both phone inputs use the phone keyboard and show their own error text. The
                // nullable address shows as an empty string when unset, and its placeholder joins
                // two string resources as "address (optional)".
                Column(modifier = Modifier
                    .padding(vertical = 8.dp)) {
                    Text(
                        text = stringResource(R.string.contact_info),
                        style = titleStyle
                    )

                    Text(
                        text = stringResource(R.string.enter_contact_details_hint),
                        style = LocalTypography.current.body.small.copy(color = LocalAppColors.current.hintText),
                        modifier = Modifier.padding(top = 4.dp)
                    )

                    // Mobile Number
                    OutlinedTextInput(
                        value = state.textNumber,
                        onValueChange = remember(viewModel) { StudentFieldCallback(viewModel, 0) },
                        placeholder = stringResource(R.string.text_number),
                        errorMessage = state.textNumberError,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp)
                    )

                    // WhatsApp Number
                    OutlinedTextInput(
                        value = state.whatsAppNumber,
                        onValueChange = remember(viewModel) { StudentFieldCallback(viewModel, 1) },
                        placeholder = stringResource(R.string.whatsapp),
                        errorMessage = state.whatsAppNumberError,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        modifier = Modifier
                            .fillMaxWidth()
                    )

                    // Address (Optional)
                    OutlinedTextInput(
                        value = state.address?:"",
                        onValueChange = remember(viewModel) { StudentFieldCallback(viewModel, 2) },
                        placeholder = "${stringResource(R.string.address)} (${stringResource(R.string.optional)})",
                        modifier = Modifier
                            .fillMaxWidth()
                    )
                }
            }else->{
                // The salary dropdown lists SalaryType entry names, and selectedIndex is the state
                // entry's position; indexOf gives -1 when no entry matches. The picked position
                // goes to callback index 5, which turns it back into an entry. Salary amount stays
                // a String in state, so this form does no number parsing.
                Column(modifier = Modifier
                    .padding(vertical = 8.dp)) {
                    Text(
                        text = stringResource(R.string.institute_information),
                        style = titleStyle
                    )

                    Text(
                        text = stringResource(R.string.enter_institute_details_hint),
                        style = LocalTypography.current.body.small.copy(color = LocalAppColors.current.hintText),
                        modifier = Modifier.padding(top = 4.dp)
                    )


                    // Qualification
                    OutlinedTextInput(
                        value = state.qualification,
                        onValueChange = remember(viewModel) { StudentFieldCallback(viewModel, 3) },
                        placeholder = stringResource(R.string.qualification),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp)
                    )
                    // Position
                    OutlinedTextInput(
                        value = state.position,
                        onValueChange = remember(viewModel) { StudentFieldCallback(viewModel, 4) },
                        placeholder = stringResource(R.string.position),
                        modifier = Modifier
                            .fillMaxWidth()
                    )
                    // Salary Type
                    DropdownField(
                        selectedIndex = SalaryType.entries.indexOf(state.salaryType),
                        onSelectionChanged = remember(viewModel) { StudentFieldCallback(viewModel, 5) },
                        label = stringResource(R.string.salary_type),
                        options = SalaryType.entries.map { it.name },
                        modifier = Modifier
                            .fillMaxWidth()
                    )
                    // Salary
                    OutlinedTextInput(
                        value = state.salaryAmount,
                        onValueChange = remember(viewModel) { StudentFieldCallback(viewModel, 6) },
                        placeholder = stringResource(R.string.salary),
                        modifier = Modifier
                            .fillMaxWidth()
                    )

                }
            }
        }
    }
}
