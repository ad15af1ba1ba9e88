/*
 * Thin adapters that forward shared UI pieces to the composables in app.ui.screens, renaming
 * parameters where the two sides differ. ConfirmationDialog maps cancel and save onto the negative
 * and positive actions. DateInputField shows a LocalDate as dd/MM/yyyy text and parses edited text
 * back with the same formatter. OutlinedTextInput passes the placeholder as a hint only while the
 * value is empty, and the field is always enabled.
 */
package app.ui.common.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

@Composable
fun AppScaffold(topBar: @Composable () -> Unit, content: @Composable () -> Unit) {
    // topBar fills the first slot and content the third; no second slot is passed.
    app.ui.screens.ThreeSlotColumn(first = topBar, third = content)
}

@Composable
fun ColoredCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    app.ui.screens.ColoredCard(modifier = modifier, content = content)
}

/** Save runs onSave; cancel, a back press or an outside tap runs onCancel. */
@Composable
fun ConfirmationDialog(
    title: String,
    description: String,
    cancelText: String,
    saveText: String,
    onCancel: () -> Unit,
    onSave: () -> Unit,
) {
    app.ui.screens.ConfirmationDialog(
        title = title,
        description = description,
        negativeText = cancelText,
        positiveText = saveText,
        onPositive = onSave,
        onNegative = onCancel,
    )
}

/**
 * The same formatter both formats and parses, so text it shows parses back to the same day:
 * two-digit day, two-digit month and four-digit year, separated by slashes.
 */
private val dayMonthYear = DateTimeFormatter.ofPattern("dd/MM/yyyy")

/** A read-only date field that opens the date picker; the picked day is handed on as a LocalDate. */
@Composable
fun DateInputField(
    modifier: Modifier = Modifier,
    label: String,
    date: LocalDate?,
    dateText: String,
    onDateSelected: (LocalDate?) -> Unit,
) {
    // A non-null date wins; dateText is shown only while date is null.
    val text = date?.format(dayMonthYear) ?: dateText
    // Every text change is parsed in full and the result goes to onDateSelected, which receives
    // null until the text holds a complete date.
    app.ui.screens.TextInputField(modifier = modifier, label = label, value = text, onValueChange = { value ->
        val picked = try {
            LocalDate.parse(value, dayMonthYear)
        } catch (e: DateTimeParseException) {
            // Partial or malformed text, such as a day and month without a year, reports null
            // instead of throwing.
            null
        }
        onDateSelected(picked)
    })
}

@Composable
fun LoadingIndicator() {
    app.ui.screens.LoadingIndicator()
}

/** An editable text field; the placeholder shows under it while it is empty. */
@Composable
fun OutlinedTextInput(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    placeholder: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onValueChange: (String) -> Unit,
) {
    // hint is null once the value has any character, so the placeholder disappears as soon as
    // typing starts.
    app.ui.screens.OutlinedTextInput(
        modifier = modifier,
        label = label,
        value = value,
        hint = if (value.isEmpty()) placeholder else null,
        keyboardOptions = keyboardOptions,
        enabled = true,
        onValueChange = onValueChange,
    )
}
