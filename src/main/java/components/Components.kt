/*
 * Wraps the app's screen widgets from app.ui.screens under the names the feature screens call,
 * mapping their parameters across, for example options to items, onBackClick to backPress and
 * error to hint. Most wrappers forward their arguments unchanged. TopAppBar merges status and
 * subtitle into one line, ScreenScaffold turns a list of ActionButton into chips, and
 * BatchFilterOptions writes dropdown choices into MutableIntState holders the caller owns. None of
 * these functions keeps state of its own; every value comes from, and every change goes back to,
 * the caller.
 */
package components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.screens.ActionChip
import app.ui.screens.HeaderWithBack
import app.ui.screens.MonthHeader
import app.ui.screens.OutlinedTextInput
import app.ui.screens.PagerTabs
import app.ui.screens.SelectableCard
import app.ui.screens.SelectableChip
import app.ui.screens.toDialogButton

/** Primary buttons are drawn as selectable chips, secondary ones as plain action chips. */
enum class ButtonType {
    Primary,
    Secondary,
}

/** A button of a screen's top bar. */
class ActionButton(
    val type: ButtonType,
    val text: String,
    val enabled: Boolean,
    val onClick: () -> Unit,
)

enum class ActionType {
    Primary,
    Secondary,
}

/**
 * Re-exports the screens' TabItem, so callers of TabLayout can name it from this package.
 */
typealias TabItem = app.ui.screens.TabItem

/**
 * Empty parts are dropped before joining. Status "Active" with subtitle "Batch A" gives "Active ●
 * Batch A", status "Active" alone gives "Active" with no separator, and both empty give an empty
 * subtitle.
 */
@Composable
fun TopAppBar(
    title: String,
    status: String = "",
    subtitle: String = "",
    showDivider: Boolean = true,
    onBackClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // The status and the subtitle share the subtitle line.
    val line = listOf(status, subtitle).filter { it.isNotEmpty() }.joinToString(" ● ")
    app.ui.screens.TopAppBar(
        title = title,
        subtitle = line,
        showDivider = showDivider,
        backPress = onBackClick,
        actions = actions,
    )
}

/**
 * The tabs list is handed to PagerTabs as is, so the pages appear in list order.
 */
@Composable
fun TabLayout(tabs: List<TabItem>, modifier: Modifier = Modifier) {
    PagerTabs(tabs, modifier)
}

@Composable
fun DropdownField(
    modifier: Modifier = Modifier,
    label: String,
    selectedIndex: Int,
    options: List<String>,
    selectedValue: String? = null,
    onItemSelected: (Int) -> Unit,
) {
    // The callback gets the chosen index into options, not the option text.
    app.ui.screens.DropdownField(
        modifier = modifier,
        label = label,
        selectedIndex = selectedIndex,
        items = options,
        onValueChange = onItemSelected,
    )
}

/** A read-only dd/MM/yyyy date field that opens the date picker; with readOnly it only shows the date. */
@Composable
fun DateInputField(modifier: Modifier = Modifier, label: String, value: String, readOnly: Boolean = false, onValueChange: (String) -> Unit) {
    // In read-only mode the callback ignores every change, so the shown date changes only when the
    // caller passes a new value.
    if (readOnly) OutlinedTextInput(modifier = modifier, label = label, value = value, onValueChange = {})
    else app.ui.screens.TextInputField(modifier = modifier, label = label, value = value, onValueChange = onValueChange)
}

/** An editable text field; a non-empty error shows under it and marks it. */
@Composable
fun TextInputField(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    error: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onValueChange: (String) -> Unit,
) {
    // The error text goes in as the field's hint, and the field is always enabled.
    OutlinedTextInput(
        modifier = modifier,
        label = label,
        value = value,
        hint = error,
        keyboardOptions = keyboardOptions,
        enabled = true,
        onValueChange = onValueChange,
    )
}

/**
 * Works like TextInputField but never shows an error hint.
 */
@Composable
fun LabeledTextField(
    modifier: Modifier,
    label: String,
    value: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onValueChange: (String) -> Unit,
) {
    OutlinedTextInput(
        modifier = modifier,
        label = label,
        value = value,
        keyboardOptions = keyboardOptions,
        enabled = true,
        onValueChange = onValueChange,
    )
}

@Composable
fun MonthSelector(modifier: Modifier?, month: String, onPrevious: () -> Unit, onNext: () -> Unit) {
    // A null modifier falls back to the empty Modifier.
    MonthHeader(modifier ?: Modifier, month, onPrevious, onNext)
}

/** The picture at path in a circle, or the profile placeholder; iconRes is not used. */
@Composable
fun ProfileImage(modifier: Modifier, path: String?, iconRes: Int) {
    app.ui.screens.ProfileImage(modifier, path)
}

/** A screen with a titled top bar holding its action buttons, over its content. */
@Composable
fun ScreenScaffold(
    title: String,
    actions: List<ActionButton>,
    onBack: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Only the first and third slots are filled: the bar with its actions, then the content.
    app.ui.screens.ThreeSlotColumn(
        first = {
            app.ui.screens.TopAppBar(title = title, backPress = onBack) {
                // Buttons appear in list order.
                actions.forEach { action ->
                    if (action.type == ButtonType.Primary) {
                        // For a primary button, enabled is shown as the chip's selected look. In
                        // both branches a disabled button still takes the tap but ignores it
                        // rather than greying out.
                        SelectableChip(
                            modifier = Modifier.padding(horizontal = 4.dp),
                            text = action.text,
                            selected = action.enabled,
                            onClick = { if (action.enabled) action.onClick() },
                        )
                    } else {
                        // A secondary chip looks the same whether enabled or not; only the click
                        // guard tells the two apart.
                        ActionChip(modifier = Modifier.padding(horizontal = 4.dp), text = action.text, onClick = { if (action.enabled) action.onClick() })
                    }
                }
            }
        },
        third = content,
    )
}

@Composable
fun SectionCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // The content lambda keeps its ColumnScope, so children stack vertically inside the card.
    SelectableCard(modifier = modifier, content = content)
}

@Composable
fun MainScaffold(topBar: @Composable () -> Unit, content: @Composable () -> Unit) {
    // The top bar goes in the first slot and the content in the third, as ThreeSlotColumn does
    // below.
    app.ui.screens.ThreeSlotColumn(first = topBar, third = content)
}

/** A dialog that cannot be dismissed, with the loading animation, while work runs. */
@Composable
fun LoadingDialog() {
    // Shows the loading title with the generating_docs animation at a fixed 100 dp height.
    HeaderWithBack(
        title = stringResource(R.string.loading),
        iconRes = R.raw.generating_docs,
        modifier = Modifier.height(100.dp),
    )
}

@Composable
fun ThreeSlotColumn(header: @Composable () -> Unit = {}, content: @Composable () -> Unit) {
    app.ui.screens.ThreeSlotColumn(first = header, third = content)
}

@Composable
fun RadioSelectDialog(
    title: String,
    actionItems: List<app.ui.screens.ActionItem>,
    dismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Each ActionItem becomes a dialog button through toDialogButton, keeping the list order.
    app.ui.screens.RadioSelectDialog(
        title = title,
        buttons = actionItems.map { it.toDialogButton() },
        onDismiss = dismiss,
        content = content,
    )
}

/** The batch, sort and status choices of the due fees filter. */
@Composable
fun BatchFilterOptions(
    selectedBatch: MutableIntState,
    batchNames: List<String>,
    selectedSort: MutableIntState,
    sortOptions: List<String>,
    selectedStatus: MutableIntState,
    statusOptions: List<String>,
) {
    // The three dropdowns share one modifier, so they line up full width with the same padding.
    val fieldModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
    // Each dropdown reads its index from the caller's holder and writes the choice straight back
    // into it, so the caller sees it on the next recomposition.
    DropdownField(fieldModifier, stringResource(R.string.select_batch), selectedBatch.intValue, batchNames) {
        selectedBatch.intValue = it
    }
    DropdownField(fieldModifier, stringResource(R.string.sort_by), selectedSort.intValue, sortOptions) {
        selectedSort.intValue = it
    }
    DropdownField(fieldModifier, stringResource(R.string.status_filter), selectedStatus.intValue, statusOptions) {
        selectedStatus.intValue = it
    }
}
