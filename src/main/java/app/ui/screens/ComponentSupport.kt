package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.backup.DateUtils.toShortMonthLabel
import app.theme.LocalAppColors
import java.text.ParseException

/**
 * One row of an options menu. An icon resource wins over imageVector; with neither only the text
 * is shown.
 */
class MenuDialogOption(
    val title: String,
    val description: String? = null,
    val icon: Int? = null,
    val imageVector: ImageVector? = null,
    val onClick: () -> Unit,
) {
    /** The same option with its texts under the names the batch menu gives them. */
    constructor(imageVector: ImageVector? = null, icon: Int? = null, text: String, hint: String?, onClick: () -> Unit) :
        this(text, hint, icon, imageVector, onClick)
}

/** One page of PagerTabs: its tab title and its content. */
class TabItem(val title: String, val content: @Composable () -> Unit)

/** The accent of RadioSelectDialog: the primary colour, or the error colour. */
enum class DialogStyle {
    Regular,
    Error,
}

/** Primary buttons are drawn as selectable chips, secondary ones as plain action chips. */
enum class DialogButtonType {
    Primary,
    Secondary,
}

class DialogButton(
    val type: DialogButtonType,
    val text: String,
    val enabled: Boolean,
    val onClick: () -> Unit,
)

/** Space around a toolbar icon button. */
fun Modifier.iconButtonStyle(): Modifier = padding(horizontal = 4.dp)

/** A full-width menu row with room around its icon and text. */
fun Modifier.menuRowStyle(): Modifier = fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)

/** Vertical breathing room for the parts of a dialog. */
fun Modifier.dialogItemStyle(): Modifier = padding(vertical = 4.dp)

/** A rounded card on the palette's surface colour. */
@Composable
fun Modifier.cardStyle(): Modifier =
    clip(RoundedCornerShape(12.dp)).background(LocalAppColors.current.surface, RoundedCornerShape(12.dp))

/** The "MM-yyyy" month key as DateUtils' short label, e.g. "Dec-2026"; other text is shown as given. */
fun formatMonth(month: String): String {
    return try {
        month.toShortMonthLabel()
    } catch (e: ParseException) {
        month
    }
}
