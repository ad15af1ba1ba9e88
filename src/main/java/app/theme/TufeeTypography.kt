package app.theme

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density

/**
 * Passing only color and density builds all nine weights. Equality compares every field, including
 * the derived VendorBase values.
 */
@Stable
data class TufeeTypography(
    val color: Color,
    val density: Density,
    val thin: VendorBase = VendorBase(color, FontWeight.Thin, density),
    val extraLight: VendorBase = VendorBase(color, FontWeight.ExtraLight, density),
    val light: VendorBase = VendorBase(color, FontWeight.Light, density),
    val normal: VendorBase = VendorBase(color, FontWeight.Normal, density),
    val medium: VendorBase = VendorBase(color, FontWeight.Medium, density),
    val semiBold: VendorBase = VendorBase(color, FontWeight.SemiBold, density),
    val bold: VendorBase = VendorBase(color, FontWeight.Bold, density),
    val extraBold: VendorBase = VendorBase(color, FontWeight.ExtraBold, density),
    val black: VendorBase = VendorBase(color, FontWeight.Black, density)
) {
    /** The Normal weight under the name some screens read it by. */
    val regular: VendorBase get() = normal
}

/** The weight-grouped styles under the name some screens read them by. */
typealias TypographyScale = TufeeTypography
