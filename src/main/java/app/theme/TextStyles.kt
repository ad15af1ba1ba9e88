package app.theme

import X0.L_2
import app.util.HashCombiner
import b1.r_2
import b1.z_2
import v0.r_2 as ColorValues

/**
 * Five styles that share color, fontWeight, density and AppFonts.fontFamily. They differ only in
 * size: 12, 14, 16, 18 and 20.
 */
class TextStyles(
    val color: Long,
    val fontWeight: z_2,
    val density: o1.c_2,
) {
    val regular: L_2
    val small: L_2
    val extraSmall: L_2
    val large: L_2
    val extraLarge: L_2

    init {
        val fontFamily: r_2 = AppFonts.fontFamily
        // Each size goes through HashCombiner.textSize with density, so styles built with
        // different densities are not equal.
        regular = L_2(
            color,
            HashCombiner.textSize(16F, 4294967296L, density),
            fontWeight,
            fontFamily,
            0L,
            0,
            0L,
            16777176
        )

        small = L_2(
            color,
            HashCombiner.textSize(14F, 4294967296L, density),
            fontWeight,
            fontFamily,
            0L,
            0,
            0L,
            16777176
        )

        extraSmall = L_2(
            color,
            HashCombiner.textSize(12F, 4294967296L, density),
            fontWeight,
            fontFamily,
            0L,
            0,
            0L,
            16777176
        )

        large = L_2(
            color,
            HashCombiner.textSize(18F, 4294967296L, density),
            fontWeight,
            fontFamily,
            0L,
            0,
            0L,
            16777176
        )

        extraLarge = L_2(
            color,
            HashCombiner.textSize(20F, 4294967296L, density),
            fontWeight,
            fontFamily,
            0L,
            0,
            0L,
            16777176
        )
    }

    /**
     * color is compared through ColorValues.c rather than ==. The five derived styles are compared
     * as well as the inputs they were built from.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStyles) return false
        if (!ColorValues.c(color, other.color)) return false
        if (fontWeight != other.fontWeight) return false
        if (density != other.density) return false
        if (regular != other.regular) return false
        if (small != other.small) return false
        if (extraSmall != other.extraSmall) return false
        if (large != other.large) return false
        if (extraLarge != other.extraLarge) return false

        return true
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        // fontWeight contributes through its a field, not its hashCode().
        result = 31 * result + fontWeight.a
        result = 31 * result + density.hashCode()
        result = 31 * result + regular.hashCode()
        result = 31 * result + small.hashCode()
        result = 31 * result + extraSmall.hashCode()
        result = 31 * result + large.hashCode()
        result = 31 * result + extraLarge.hashCode()
        return result
    }

    override fun toString(): String {
        return "SizeOfText(color=${ColorValues.i(color)}, fontWeight=$fontWeight, density=$density, regular=$regular, small=$small, extraSmall=$extraSmall, large=$large, extraLarge=$extraLarge)"
    }

}
