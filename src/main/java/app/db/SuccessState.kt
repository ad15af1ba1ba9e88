/*
 * Finished-load state with a required painter and Coil's SuccessResult; toString prints
 * Success(...).
 */
package app.db

import androidx.compose.ui.graphics.painter.Painter
import coil.request.SuccessResult

data class SuccessState(
    override val painter: Painter,
    val result: SuccessResult
) : PainterState() {
    override fun toString(): String = "Success(painter=$painter, result=$result)"
}
