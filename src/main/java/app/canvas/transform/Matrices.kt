/*
 * Helpers over Compose 4x4 matrix arrays: copying, an identity constant, and filling an array with
 * the scale and translation that map one rectangle onto another.
 */
package app.canvas.transform

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Matrix

fun FloatArray.copy(): FloatArray = copyOf()

fun FloatArray.setRectToRect(src: Rect, dst: Rect) {
    val scaleX = dst.width / src.width
    val translateX = dst.left - src.left * scaleX
    val scaleY = dst.height / src.height
    val translateY = dst.top - src.top * scaleY

    // Resets the array in place to identity, so only the four slots written below differ from it.
    Matrix(this).reset()

    this[0] = scaleX      // scaleX
    this[12] = translateX // translateX
    this[5] = scaleY      // scaleY
    this[13] = translateY // translateY
}

val IDENTITY: FloatArray = Matrix().values
