package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import app.theme.AppFonts

/** A screen body that draws itself. */
interface ScreenSlotContent {
    @Composable
    operator fun invoke()
}

/**
 * The root of every screen: Material 3 with the app's colour scheme and font, over the theme's
 * background gradient.
 */
@Composable
fun ScreenComposable(
    materialColors: ColorScheme,
    gradientBrush: Brush,
    screenContent: @Composable () -> Unit,
) {
    MaterialTheme(colorScheme = materialColors, typography = AppFonts.defaultTextStyle) {
        Box(modifier = Modifier.fillMaxSize().background(gradientBrush)) {
            screenContent()
        }
    }
}

/** Primary actions are drawn as filled chips, secondary ones as outlined chips. */
enum class ButtonStyle {
    Primary,
    Secondary,
}

/** One button of a dialog's action row. */
class ActionItem(
    val style: ButtonStyle,
    val text: String,
    val enable: Boolean,
    val onClick: () -> Unit,
) {
    /** The same item under the names the student profile's dialogs give it. */
    constructor(kind: app.ui.common.ActionItemKind, text: String, enabled: Boolean, action: () -> Unit) :
        this(if (kind == app.ui.common.ActionItemKind.Primary) ButtonStyle.Primary else ButtonStyle.Secondary, text, enabled, action)

    /** The same item under the names the finish-date and filter dialogs give it. */
    constructor(type: components.ActionType, title: String, enable: Boolean, action: () -> Unit) :
        this(if (type == components.ActionType.Primary) ButtonStyle.Primary else ButtonStyle.Secondary, title, enable, action)
}

/** The dialog button an action item stands for. */
fun ActionItem.toDialogButton(): DialogButton = DialogButton(
    if (style == ButtonStyle.Primary) DialogButtonType.Primary else DialogButtonType.Secondary,
    text,
    enable,
    onClick,
)
