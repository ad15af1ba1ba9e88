/*
 * Holds a failed load's optional painter and Coil ErrorResult; toString prints it as Error(...).
 */
package app.db

import androidx.compose.ui.graphics.painter.Painter
import coil.request.ErrorResult

data class ErrorState(
    override val painter: Painter?,
    val result: ErrorResult
) : PainterState() {
    override fun toString(): String = "Error(painter=$painter, result=$result)"
}
