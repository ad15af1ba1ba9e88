/*
 * Builds five text styles in the shared app font, all with one colour and weight, sized 12, 14,
 * 16, 18 and 20 sp, and exposes them again under alias names. Sizes come from
 * HashCombiner.textSize with the given density, and equality and hashing cover both the inputs and
 * the built styles.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import app.util.HashCombiner

/** The weight groups of TufeeTypography are built from this class. */
typealias VendorBase = TextStyles

/**
 * All styles are built eagerly in init from the constructor values, so a different colour, weight
 * or density needs a new instance.
 */
class TextStyles(
    val color: Color,
    val fontWeight: FontWeight,
    val density: Density,
) {
    val regular: TextStyle
    val small: TextStyle
    val extraSmall: TextStyle
    val large: TextStyle
    val extraLarge: TextStyle

    /** The 16 sp style under the names some screens read it by. */
    val normal: TextStyle get() = regular
    /**
     * medium and light are not separate weights; they return regular, so with a bold fontWeight
     * both are bold 16 sp.
     */
    val medium: TextStyle get() = regular
    val light: TextStyle get() = regular

    /** The 18, 16 and 12 sp styles under the names the fee forms read them by. */
    val title: TextStyle get() = large
    val body: TextStyle get() = regular
    val caption: TextStyle get() = extraSmall

    init {
        // The font family is read once here, so all five styles share whichever family AppFonts
        // held at construction.
        val fontFamily: FontFamily = AppFonts.fontFamily
        regular = TextStyle(
            color = color,
            fontSize = HashCombiner.textSize(16F, 4294967296L, density),
            fontWeight = fontWeight,
            fontFamily = fontFamily
        )

        small = TextStyle(
            color = color,
            fontSize = HashCombiner.textSize(14F, 4294967296L, density),
            fontWeight = fontWeight,
            fontFamily = fontFamily
        )

        extraSmall = TextStyle(
            color = color,
            fontSize = HashCombiner.textSize(12F, 4294967296L, density),
            fontWeight = fontWeight,
            fontFamily = fontFamily
        )

        large = TextStyle(
            color = color,
            fontSize = HashCombiner.textSize(18F, 4294967296L, density),
            fontWeight = fontWeight,
            fontFamily = fontFamily
        )

        extraLarge = TextStyle(
            color = color,
            fontSize = HashCombiner.textSize(20F, 4294967296L, density),
            fontWeight = fontWeight,
            fontFamily = fontFamily
        )
    }

    /**
     * The five derived styles are compared as well as the inputs they were built from.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStyles) return false
        if (color != other.color) return false
        if (fontWeight != other.fontWeight) return false
        if (density != other.density) return false
        if (regular != other.regular) return false
        if (small != other.small) return false
        if (extraSmall != other.extraSmall) return false
        if (large != other.large) return false
        if (extraLarge != other.extraLarge) return false

        return true
    }

    /**
     * Folds with the usual 31 multiplier over the same eight values that equals checks, so equal
     * instances hash equally.
     */
    override fun hashCode(): Int {
        var result = color.hashCode()
        // fontWeight contributes through its weight, not its hashCode().
        result = 31 * result + fontWeight.weight
        result = 31 * result + density.hashCode()
        result = 31 * result + regular.hashCode()
        result = 31 * result + small.hashCode()
        result = 31 * result + extraSmall.hashCode()
        result = 31 * result + large.hashCode()
        result = 31 * result + extraLarge.hashCode()
        return result
    }

    override fun toString(): String {
        return "SizeOfText(color=$color, fontWeight=$fontWeight, density=$density, regular=$regular, small=$small, extraSmall=$extraSmall, large=$large, extraLarge=$extraLarge)"
    }

}
