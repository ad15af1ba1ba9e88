package app.db

import androidx.compose.ui.graphics.painter.Painter

/** An image's load state: LoadingState, SuccessState or ErrorState, each with its painter. */
sealed class PainterState {
    abstract val painter: Painter?
}
