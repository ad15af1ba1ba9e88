/*
 * Ignores its second argument, casts the first to c0.p_2 and calls cropOverlay with the stored
 * values and flags or 1. The or sets bit 0, so stored flags 6 arrive as 7. A first argument of any
 * other type throws ClassCastException.
 */
package panel

import overlay.cropOverlay
import app.canvas.transform.ViewportTransform

/** Restart lambda for [cropOverlay]; every kind re-invokes it with the same arguments. */
class CropOverlayLambda(
    private val enabled: Boolean,
    private val checked: Boolean,
    private val title: u0.b_2,
    private val item: ViewportTransform,
    private val subtitle: u0.b_2,
    private val flags: Int,
    private val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o as c0.p_2
                cropOverlay(enabled, checked, title, item, subtitle, composer, flags or 1)
            }
            1 -> {
                val composer = o as c0.p_2
                cropOverlay(enabled, checked, title, item, subtitle, composer, flags or 1)
            }
            else -> {
                val composer = o as c0.p_2
                cropOverlay(enabled, checked, title, item, subtitle, composer, flags or 1)
            }
        }
        return Unit
    }
}
