/*
 * Keeps the measuring state of an editor canvas: bounds, density, layout direction, a layout, a
 * measure cache and a string-keyed store. As MeasureContext and EditorStore it answers unit
 * conversions from density or the spToPx action, and key lookups from the KeyValueStore, whose
 * entries can be read, written or, for tickX, consumed.
 */
package app.editor

import android.graphics.RectF
import app.action.ReferenceAction
import app.gradient.Gradient
import app.layout.HorizontalLayout
import app.store.KeyValueStore

class MutableMeasureContext(
    val canvasBounds: RectF,
    var isHorizontalScrollEnabled: Boolean,
    val horizontalLayout: HorizontalLayout,
    val spToPx: ReferenceAction
) : MeasureContext, EditorStore {
    /**
     * Starts at 0, so pxToDp, spToPx and roundToPx return 0 until a caller sets it.
     */
    override var density = 0f
    var isLtr = true

    val measureMap = KeyValueStore(2)
    val measureCache = Gradient(18)

    override fun getLayout(): Gradient {
        return measureCache
    }

    override fun dpToPx(sp: Float): Float {
        return spToPx.invoke(sp)
    }

    override fun pxToDp(px: Float): Float {
        return density * px
    }

    override fun hasKey(key: String): Boolean {
        return measureMap.map.containsKey(key)
    }

    override fun getBounds(): RectF {
        return canvasBounds
    }

    override fun getScrollOffset(): Float {
        // Follows isLtr through isEditable: 1 when it is true, -1 otherwise.
        return if (isEditable()) 1f else -1f
    }

    // Returns the pending "tickX" value and removes it from the store
    override fun get(): Any? {
        val map = measureMap.map
        val value = map["tickX"]
        // Removing after the read makes a second call return null until tickX is stored again.
        map.remove("tickX")
        return value
    }

    override fun resolve(name: String): Any? {
        return measureMap.map[name]
    }

    override fun isEditable(): Boolean {
        return isLtr
    }

    override fun putValue(value: Any, key: String) {
        measureMap.putValue(value, key)
    }

    override fun getTextStyle(): HorizontalLayout {
        return horizontalLayout
    }

    override fun spToPx(px: Float): Float {
        return density * px
    }

    override fun roundToPx(sth: Float): Int {
        // Scales by density, then toInt truncates toward zero; density 2.5 and 3.3 give 8.25, so
        // 8.
        return pxToDp(sth).toInt()
    }

    override fun setScale(f: Float?) {
        measureMap.setScale(f)
    }

    /**
     * Compares the constructor values plus density and isLtr; the store and cache are left out, so
     * contexts holding different values can be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MutableMeasureContext) return false
        if (canvasBounds != other.canvasBounds) return false
        // compareTo treats NaN as equal to NaN and tells 0.0 from -0.0, unlike ==.
        if (density.compareTo(other.density) != 0) return false
        if (isLtr != other.isLtr) return false
        if (isHorizontalScrollEnabled != other.isHorizontalScrollEnabled) return false
        if (horizontalLayout != other.horizontalLayout) return false
        if (spToPx != other.spToPx) return false
        return true
    }

    override fun hashCode(): Int {
        var result = canvasBounds.hashCode() * 31
        result = (density.hashCode() + result) * 31
        result = (result + (if (isLtr) 1 else 0)) * 31
        result = (result + (if (isHorizontalScrollEnabled) 1 else 0)) * 31
        result = (horizontalLayout.hashCode() + result) * 31
        return spToPx.hashCode() + result
    }

    override fun toString(): String {
        return "MutableMeasureContext(canvasBounds=" + canvasBounds + ", density=" + density + ", isLtr=" + isLtr +
            ", isHorizontalScrollEnabled=" + isHorizontalScrollEnabled + ", horizontalLayout=" + horizontalLayout +
            ", spToPx=" + spToPx + ")"
    }
}
