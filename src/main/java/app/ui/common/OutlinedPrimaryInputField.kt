/*
 * Wraps the Material3 OutlinedTextField so that its focused border, focused label and cursor take
 * the palette's primary colour, while every other colour keeps the Material default.
 */
package app.ui.common

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalAppColors

/** An outlined text field that takes the palette's primary colour while focused. */
@Composable
fun OutlinedPrimaryInputField(
    value: String,
    onValueChange: (String) -> Unit,
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The palette is read once, and the three focused colour slots share that single lookup.
    val colors = LocalAppColors.current
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = colors.primary,
            focusedLabelColor = colors.primary,
            cursorColor = colors.primary,
        ),
    )
}
