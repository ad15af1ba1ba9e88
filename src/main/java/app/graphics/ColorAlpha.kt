package app.graphics

import androidx.compose.ui.graphics.Color

/** Alpha of a colour held as Compose's packed value (Color.value as a Long). */
object ColorAlpha {
    @JvmStatic
    fun alphaOf(value: Long): Float = Color(value.toULong()).alpha

    /** The same colour with its alpha replaced. */
    @JvmStatic
    fun withAlpha(alpha: Float, value: Long): Long = Color(value.toULong()).copy(alpha = alpha).value.toLong()
}
