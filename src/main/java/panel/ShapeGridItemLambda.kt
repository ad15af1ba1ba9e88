/*
 * Renders one grid cell per call from an index, a composer and a changed word. The indexed
 * CropShape becomes a ShapeItem, marked selected when it equals selected and never when selected
 * is null, whose click calls onSelect with that shape.
 */
package panel

import editor.CropShape

/** Grid cell content for [ShapeDialog]. */
@Suppress("UNCHECKED_CAST")
class ShapeGridItemLambda(
    private val shapes: List<*>,
    private val selected: CropShape?,
    private val onSelect: (Any?) -> Any?,
    flags: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val index = (o as Number).toInt()
        val composer = o1 as c0.p_2
        val changed = (o2 as Number).toInt()
        // A zero low slot becomes 4 or 2 from composer.f(index); the T() path then needs 18 under
        // 0x5b.
        if (((if ((changed and 0xe) == 0) changed or (if (composer.f(index)) 4 else 2) else changed) and 0x5b) == 18 && composer.D()) {
            composer.T()
        } else {
            val shape = shapes[index] as CropShape
            val isSelected = selected == shape
            composer.a0(511388516)
            val onSelect = this.onSelect
            val keysChanged = composer.h(onSelect) or composer.h(shape)
            var onClick = composer.N()
            if (keysChanged || onClick === c0.l.a) {
                onClick = { onSelect(shape) }
                composer.k0(onClick)
            }
            composer.r(false)
            ShapeItem(shape, isSelected, onClick as () -> Unit, null, composer, 0)
        }
        return Unit
    }
}
