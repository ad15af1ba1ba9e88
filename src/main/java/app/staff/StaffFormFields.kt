package app.staff

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.entity.Gender

// The staff form's fields under the names and parameters StudentFormContent calls them by: the
// shared components of app.ui.screens.

/** An editable text field labelled with the placeholder; a non-empty error shows under it. */
@Composable
fun OutlinedTextInput(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier,
    errorMessage: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    app.ui.screens.OutlinedTextInput(
        modifier = modifier,
        label = placeholder,
        value = value,
        hint = errorMessage.ifEmpty { null },
        keyboardOptions = keyboardOptions,
        enabled = true,
        onValueChange = onValueChange,
    )
}

/** A read-only dd/MM/yyyy date field labelled with the placeholder, that opens the date picker. */
@Composable
fun TextInputField(modifier: Modifier, placeholder: String, value: String, onValueChange: (String) -> Unit) {
    app.ui.screens.TextInputField(modifier = modifier, label = placeholder, value = value, onValueChange = onValueChange)
}

@Composable
fun GenderPicker(selectedGender: Gender, onGenderSelected: (Gender) -> Unit, modifier: Modifier) {
    app.ui.screens.GenderPicker(modifier, selectedGender, onGenderSelected)
}

/** A dropdown of the options; the callback receives the picked option's position. */
@Composable
fun DropdownField(selectedIndex: Int, onSelectionChanged: (Int) -> Unit, label: String, options: List<String>, modifier: Modifier) {
    app.ui.screens.DropdownField(
        modifier = modifier,
        label = label,
        selectedIndex = selectedIndex,
        items = options,
        onValueChange = onSelectionChanged,
    )
}
