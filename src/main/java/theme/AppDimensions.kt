package theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Fixed sizes the shared components lay out with. */
@Immutable
class AppDimensions(
    val screenPadding: Dp = 16.dp,
    val horizontalPadding: Dp = 16.dp,
    val cardPadding: Dp = 12.dp,
    val toolbarHeight: Dp = 56.dp,
    val iconSize: Dp = 24.dp,
    val avatarSize: Dp = 40.dp,
    val itemSpacing: Dp = 8.dp,
    val titleSpacing: Dp = 4.dp,
    val cornerRadius: Dp = 12.dp,
)

/** The default set serves wherever nothing else is provided. */
val LocalAppDimens = staticCompositionLocalOf { AppDimensions() }

val LocalAppDimensions = LocalAppDimens
