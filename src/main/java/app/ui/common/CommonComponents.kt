package app.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.screens.ActionChip
import app.ui.screens.ActionItem
import app.ui.screens.DialogTitleBar
import app.ui.screens.toDialogButton

/** The kind of a dialog action: primary actions are drawn filled, secondary ones outlined. */
enum class ActionItemKind {
    Primary,
    Secondary,
}

@Composable
fun ActionButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    ActionChip(modifier = modifier, text = text, onClick = onClick)
}

@Composable
fun ProfileImage(path: String?, modifier: Modifier) {
    app.ui.screens.ProfileImage(modifier, path)
}

@Composable
fun RadioSelectDialog(
    title: String,
    options: List<ActionItem>,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    app.ui.screens.RadioSelectDialog(
        title = title,
        buttons = options.map { it.toDialogButton() },
        onDismiss = onDismiss,
        content = content,
    )
}

/** A dialog's title row, from a string resource, with its close button. */
@Composable
fun Header(title: Int, onClose: () -> Unit) {
    DialogTitleBar(PaddingValues(16.dp), stringResource(title), onCloseClick = onClose)
}
