package app.ui.common.popup

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Places a popup against its anchor: placement 1 puts it above the anchor, any other value below.
 * It is centred on the anchor and kept inside the window; the measured popup size is reported.
 */
class DialogPositionProvider(
    private val placement: Int,
    private val onPopupMeasured: (IntSize) -> Unit,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        onPopupMeasured(popupContentSize)
        val x = (anchorBounds.left + (anchorBounds.width - popupContentSize.width) / 2)
            .coerceIn(0, maxOf(0, windowSize.width - popupContentSize.width))
        val y = if (placement == 1) anchorBounds.top - popupContentSize.height else anchorBounds.bottom
        return IntOffset(x, y.coerceIn(0, maxOf(0, windowSize.height - popupContentSize.height)))
    }
}
