/*
 * Holds the viewport's matrix values in state, reads a scale from them, and fits content into an
 * outer area. Fitting builds a rectangle-mapping array and combines it with a copy of the current
 * values, then stores the result through setMatrixValues.
 */
package app.canvas.transform

import app.fee.ui.offsetPackedRect
import app.subscription.ui.offsetFromOuter
import c0.d0_2
import c0.k0_2
import c0.w_2
import kotlin.math.min
import u0.b_2
import u0.d_2
import v0.A_2

class ViewportTransform {
    private val matrixState = k0_2(
        A_2(A_2.a()), d0_2.b
    )

    // Inverse of the current transform
    val matrix = w_2.h {
        val inverseMatrix = A_2.a()
        A_2.i(inverseMatrix, matrixValues)
        A_2.b(inverseMatrix)
        A_2(inverseMatrix)
    }

    /**
     * Reads slot 0, the slot that setRectToRect fills with the x scale.
     */
    val scale = w_2.h {
        matrixValues[0]
    }

    private val matrixValues
        get() = matrixState.value.a

    fun setMatrixValues(values: FloatArray) {
        matrixState.value = A_2(values)
    }

    var lastUpdateTime = 0L

    fun fitContent(inner: b_2, outer: b_2) {
        val rect = computeFitRect(
            inner = inner, outer = outer
        )
        // Works on a copy, so the held array stays unchanged until setMatrixValues replaces it.
        val values = matrixValues.copy()
        val centerTransform = A_2.a()
        centerTransform.setRectToRect(inner, rect)

        A_2.j(
            values, centerTransform
        )
        setMatrixValues(values)
    }

    private companion object {
        fun computeFitRect(inner: b_2, outer: b_2): b_2 {
            // Takes the smaller of the two ratios, so ratios of 2 and 1.5 give a zoom of 1.5.
            val fitZoom = min(outer.g() / inner.g(), outer.d() / inner.d())
            val size = d_2.f(fitZoom, inner.e())
            val rect = offsetPackedRect(0L, size)
            return rect.offsetFromOuter(outer)
        }
    }


}
