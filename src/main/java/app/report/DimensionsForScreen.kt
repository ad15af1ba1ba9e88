package app.report

import app.theme.ScreenDimensions
import app.theme.ScreenType

/**
 * The layout sizes in dp for each width class: phones get the base set, tablets a set scaled up by
 * a quarter and by a half.
 */
fun dimensionsForScreen(screenType: ScreenType): ScreenDimensions {
    val scale = when (screenType) {
        ScreenType.Small -> 1f
        ScreenType.Medium -> 1.25f
        ScreenType.Large -> 1.5f
    }
    return ScreenDimensions(
        16f * scale, 16f * scale, 56f * scale, 48f * scale, 160f * scale, 40f * scale, 4f * scale,
        12f * scale, 2f * scale, 4f * scale, 8f * scale, 16f * scale, 24f * scale, 32f * scale,
        48f * scale, 16f * scale, 200f * scale
    )
}
