/*
 * Thin adapters keep one set of parameter names for callers and forward each call to the matching
 * composable in app.ui.screens. Along the way they rename arguments, such as hint to label,
 * options to items and textFieldStyle to keyboardOptions, and fix some values. Nothing here holds
 * state, and callers' callbacks are passed straight through.
 */
package app.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.screens.EmptyState
import app.ui.screens.ThreeSlotColumn
import app.ui.screens.TopAppBar

@Composable
fun DropdownField(
    modifier: Modifier = Modifier,
    label: String,
    selectedOption: Int,
    options: List<String>,
    onOptionSelected: (Int) -> Unit,
) {
    // The selected position goes through unchanged, and onOptionSelected receives the index of the
    // chosen item, not its text.
    app.ui.screens.DropdownField(
        modifier = modifier,
        label = label,
        selectedIndex = selectedOption,
        items = options,
        onValueChange = onOptionSelected,
    )
}

/** An editable text field labelled with the hint. */
@Composable
fun OutlinedTextInput(
    modifier: Modifier = Modifier,
    hint: String,
    value: String,
    textFieldStyle: KeyboardOptions = KeyboardOptions.Default,
    onValueChange: (String) -> Unit,
) {
    // enabled is fixed to true, so this wrapper cannot show a disabled field.
    app.ui.screens.OutlinedTextInput(
        modifier = modifier,
        label = hint,
        value = value,
        keyboardOptions = textFieldStyle,
        enabled = true,
        onValueChange = onValueChange,
    )
}

/** A read-only dd/MM/yyyy date field labelled with the hint, that opens the date picker. */
@Composable
fun TextInputField(modifier: Modifier = Modifier, hint: String, value: String, onValueChange: (String) -> Unit) {
    app.ui.screens.TextInputField(modifier = modifier, label = hint, value = value, onValueChange = onValueChange)
}

@Composable
fun DefaultMessage(modifier: Modifier, message: String, icon: Int) {
    // icon is a drawable resource id, handed on as iconRes.
    EmptyState(modifier = modifier, text = message, iconRes = icon)
}

/** A screen whose top bar searches (with its actions), over its content, with a floating button at the bottom end. */
@Composable
fun SearchableScreen(
    title: String,
    searchPlaceholder: String,
    searchQuery: String?,
    onSearchQueryChange: (String) -> Unit,
    onBackPress: () -> Unit,
    floatingActionButton: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    // Slot order matters: first holds the searching top bar, second the floating button and third
    // the content; actions defaults to none.
    ThreeSlotColumn(
        first = {
            TopAppBar(
                title = title,
                searchHint = searchPlaceholder,
                searchQuery = searchQuery,
                onSearch = onSearchQueryChange,
                backPress = onBackPress,
                actions = actions,
            )
        },
        second = floatingActionButton,
        third = content,
    )
}
