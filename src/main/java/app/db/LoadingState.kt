/*
 * Loading-phase painter state whose painter may be null; toString prints Loading(...).
 */
package app.db

import androidx.compose.ui.graphics.painter.Painter

data class LoadingState(
    override val painter: Painter?
) : PainterState() {
    override fun toString(): String = "Loading(painter=$painter)"
}
