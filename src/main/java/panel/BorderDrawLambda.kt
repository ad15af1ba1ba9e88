/*
 * Kind 0 casts its argument to s0.c_2 and returns scope.a's result for the selected CropShape's
 * outline; other kinds cast it to K0.X, place first and return Unit, so first and second are read
 * as different types per kind and a mismatched argument throws ClassCastException.
 */
package panel

import editor.CropShape
import shapes.ShapeOutlineDraw

/**
 * Kind 0 draws the outline of the selected shape; any other kind places a child.
 */
class BorderDrawLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = o as s0.c_2
                val outline = ((first as c0.b0_2<*>).value as CropShape).outlineFor(i9.m_2.e(0L, scope.a.c()))
                val strokeWidth = scope.density * 2
                return scope.a(ShapeOutlineDraw(outline, strokeWidth, second as c0.b1_2<*>, 3))
            }
            else -> {
                val scope = o as K0.X
                val offset = (second as z.s_2).c.i()
                val placeable = first as K0.Y_2
                val position = 0L
                K0.X.a(scope, placeable)
                // position is copied into both the low and the high 32 bits of the packed value,
                // so 0 gives 0L.
                placeable.k0(o1.j_2.c((position and 0xffffffffL) or (position shl 32), placeable.e), offset, null)
                return Unit
            }
        }
    }
}
