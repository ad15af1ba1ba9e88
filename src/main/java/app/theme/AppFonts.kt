/*
 * Builds the app font family from twelve bundled font resources, six weights each in normal and
 * italic, and a Material 3 Typography whose bodyLarge style uses that family. The composable
 * extension helpers return a copy of any TextStyle recoloured from the palette that LocalAppColors
 * provides at the call site.
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.di.FontResources

object AppFonts {
    /**
     * Regular is registered at W400, the same weight as FontWeight.Normal, so a style that asks
     * for Normal, such as bodyLarge below, resolves to the regular files.
     */
    val fontFamily = FontFamily(
        Font(FontResources.bw_black, FontWeight.Black, FontStyle.Normal),
        Font(FontResources.bw_black_italic, FontWeight.Black, FontStyle.Italic),
        Font(FontResources.bw_bold, FontWeight.Bold, FontStyle.Normal),
        Font(FontResources.bw_bold_italic, FontWeight.Bold, FontStyle.Italic),

        Font(FontResources.bw_light, FontWeight.Light, FontStyle.Normal),
        Font(FontResources.bw_light_italic, FontWeight.Light, FontStyle.Italic),

        Font(FontResources.bw_medium, FontWeight.Medium, FontStyle.Normal),
        Font(FontResources.bw_medium_italic, FontWeight.Medium, FontStyle.Italic),

        Font(FontResources.bw_regular, FontWeight.W400, FontStyle.Normal),
        Font(FontResources.bw_regular_italic, FontWeight.W400, FontStyle.Italic),

        Font(FontResources.bw_thin, FontWeight.Thin, FontStyle.Normal),
        Font(FontResources.bw_thin_italic, FontWeight.Thin, FontStyle.Italic),
    )

    /**
     * Only bodyLarge is overridden, so every other Typography slot keeps its Material 3 default.
     */
    val defaultTextStyle = Typography(
        bodyLarge = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = 0.5.sp,
            lineHeight = 24.sp
        )
    )

    @Composable
    fun TextStyle.toTitleStyle(): TextStyle {
        // copy keeps size, weight, family and spacing and replaces only the colour.
        return copy(color = LocalAppColors.current.titleColor)
    }

    @Composable
    fun TextStyle.toSubtitleStyle(): TextStyle {
        return copy(color = LocalAppColors.current.subtitleColor)
    }

    @Composable
    fun TextStyle.toBodyStyle(): TextStyle {
        return copy(color = LocalAppColors.current.primary)
    }
}
