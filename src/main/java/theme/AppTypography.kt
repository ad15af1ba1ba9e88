package theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.theme.AppFonts

/** Three sizes of one text role. */
@Immutable
class TypeScale(
    val large: TextStyle,
    val medium: TextStyle,
    val small: TextStyle,
)

/**
 * Text styles by role, in the app's font family. The colour is left unspecified, so each Text
 * takes it from its own color argument or the content colour.
 */
@Immutable
class AppTypography(
    val heading: TypeScale = scale(FontWeight.SemiBold, 22.sp, 20.sp, 18.sp),
    val title: TypeScale = scale(FontWeight.Medium, 18.sp, 16.sp, 14.sp),
    val body: TypeScale = scale(FontWeight.Normal, 16.sp, 14.sp, 12.sp),
    val label: TypeScale = scale(FontWeight.Medium, 14.sp, 12.sp, 11.sp),
    val caption: TypeScale = scale(FontWeight.Normal, 12.sp, 11.sp, 10.sp),
)

private fun scale(weight: FontWeight, large: TextUnit, medium: TextUnit, small: TextUnit) = TypeScale(
    large = TextStyle(fontFamily = AppFonts.fontFamily, fontWeight = weight, fontSize = large),
    medium = TextStyle(fontFamily = AppFonts.fontFamily, fontWeight = weight, fontSize = medium),
    small = TextStyle(fontFamily = AppFonts.fontFamily, fontWeight = weight, fontSize = small),
)

/** The role-based styles; the default set serves wherever nothing else is provided. */
val LocalAppTypography = staticCompositionLocalOf { AppTypography() }

/** The role-based styles under the name some screens read them by. */
val LocalAppTextStyles = LocalAppTypography
