package app.zoom

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChanged
import gestures.ZoomGestureCallbacks
import kotlin.math.abs

/**
 * Handles one pointer gesture: after the first press, once the accumulated zoom has moved further
 * than the touch slop, reports the zoom's start once and then each zoom change around the centroid.
 */
internal fun ZoomUpdateLambda(owner: ZoomGestureCallbacks): suspend AwaitPointerEventScope.() -> Unit = {
    val tolerance = viewConfiguration.touchSlop
    var zoomFactor = 1f
    var phase = false

    awaitFirstDown(requireUnconsumed = false)
    do {
        // An event consumed by any other handler cancels the gesture and also ends the loop.
        val event = awaitPointerEvent(PointerEventPass.Main)
        val canceled = event.changes.any { it.isConsumed }
        if (!canceled) {
            val zoomChange = event.calculateZoom()
            if (!phase) {
                zoomFactor *= zoomChange
                val centroidSize = event.calculateCentroidSize(useCurrent = false)
                // Zoom starts only past touch slop. For example, 1.1× accumulated over a 200 px
                // centroid size is 20 px.
                if (abs(1 - zoomFactor) * centroidSize > tolerance) {
                    phase = true
                    owner.onZoomStart?.invoke(null)
                }
            }
            if (phase) {
                val centroid = event.calculateCentroid(useCurrent = false)
                // A change of 1 means no scaling in this event, so onZoom doesn't fire.
                if (zoomChange != 1f) {
                    owner.onZoom(centroid, zoomChange)
                }
                // Moved pointers are consumed once zooming starts, so parent handlers don't also
                // pan or scroll.
                event.changes.forEach {
                    if (it.positionChanged()) it.consume()
                }
            }
        }
    } while (!canceled && event.changes.any { it.pressed })
}
