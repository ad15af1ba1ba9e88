package app.color

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object ColorUtils {
    /** A top-to-bottom gradient from start to end, as the panels' backgrounds use. */
    fun combine(start: Color, end: Color): Brush = Brush.verticalGradient(listOf(start, end))
}
