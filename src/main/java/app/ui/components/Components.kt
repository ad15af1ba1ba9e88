/*
 * Re-exports app.ui.screens pieces under this package: a ButtonStyle alias, plain forwards for
 * ColoredCard and ImagePickerDialog, RadioSelectDialog converting each ActionItem to a dialog
 * button, and ThreeSlotColumn mapping header and content onto the first and third slots.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import app.ui.screens.ActionItem
import app.ui.screens.toDialogButton

typealias ButtonStyle = app.ui.screens.ButtonStyle

@Composable
fun ColoredCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    app.ui.screens.ColoredCard(modifier = modifier, content = content)
}

@Composable
fun ImagePickerDialog(onDismiss: () -> Unit, onConfirm: (ImageBitmap) -> Unit) {
    app.ui.screens.ImagePickerDialog(onDismiss, onConfirm)
}

@Composable
fun RadioSelectDialog(
    title: String,
    buttonActions: List<ActionItem>,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    // map keeps the order of buttonActions, so the buttons appear in the order they are given.
    app.ui.screens.RadioSelectDialog(
        title = title,
        buttons = buttonActions.map { it.toDialogButton() },
        onDismiss = onDismiss,
        content = content,
    )
}

/**
 * header defaults to an empty composable, so callers may pass content alone.
 */
@Composable
fun ThreeSlotColumn(header: @Composable () -> Unit = {}, content: @Composable () -> Unit) {
    app.ui.screens.ThreeSlotColumn(first = header, third = content)
}
