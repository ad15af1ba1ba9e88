package app.util

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/** Helpers that hand-written equals, hashCode and toString bodies and the text styles share. */
object HashCombiner {
    /** Starts a toString builder with the first label and value and the second label, value and label. */
    @JvmStatic
    fun startBuilder(label1: String, value1: String, label2: String, value2: String, label3: String): StringBuilder =
        StringBuilder().append(label1).append(value1).append(label2).append(value2).append(label3)

    /** One step of a 31-based hash: adds the int to the running result, then multiplies. */
    @JvmStatic
    fun combineInt(value: Int, result: Int, factor: Int): Int = (result + value) * factor

    /**
     * A text size that ignores the user's font scale: the value is divided by density.fontScale,
     * so it draws at the same size whatever the system font setting.
     */
    @JvmStatic
    fun textSize(value: Float, type: Long, density: Density): TextUnit =
        TextUnit(value / density.fontScale, TextUnitType(type))

    /** A file name stamped with the time: prefix, the milliseconds, then suffix. */
    @JvmStatic
    fun buildFileName(millis: Long, prefix: String, suffix: String): String = prefix + millis + suffix
}
