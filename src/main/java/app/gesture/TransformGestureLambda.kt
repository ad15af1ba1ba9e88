/*
 * Handles one step of a transform gesture in one of two modes chosen by mode. Mode 0 multiplies a
 * stored zoom by the step's zoom factor, keeping the product within 0.1 to 10. It then reports a
 * horizontal shift that keeps the gesture's focal point in place. Any other mode blends a
 * rectangle toward a target by a fraction and folds the resulting rect-to-rect mapping into the
 * viewport's matrix. The constructor fields are typed loosely and are cast differently per mode,
 * so callers must pass the types that each branch expects.
 */
package app.gesture

import android.graphics.RectF
import app.fee.ui.ExamFeeScreens
import app.canvas.transform.Matrices
import app.canvas.transform.ViewportTransform
import c0.b0_2
import c0.g0_2
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import u0.a_2
import u0.b_2
import v0.A_2

class TransformGestureLambda(
    val origin: Any,
    val matrixSupplier: Serializable,
    val tmpBounds: Any,
    val bounds: Any,
    val unscaledBounds: Any,
    val mode: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(offsetRaw: Any?, zoomRaw: Any?): Any {
        if (mode == 0) {
            val centroidInBitmap = (offsetRaw as a_2).a
            val zoom = (zoomRaw as Number).toFloat()
            val zoomState = origin as g0_2
            val newZoom = zoomState.i() * zoom
            
            // A step that would leave the range is dropped whole, with no zoom change and no
            // callbacks.
            if (0.1f <= newZoom && newZoom <= 10.0f) {
                val oldScale = ((matrixSupplier as Function0<Any?>).invoke() as Number).toFloat()
                
                // This value is computed from the old scale before k stores the new zoom.
                val centroidInContent = a_2.e(centroidInBitmap) * oldScale - (tmpBounds as RectF).left
                zoomState.k(newZoom)
                
                // Example: centroidInContent 100 with zoom 1.5 gives 150, so the shift passed on
                // is 50.
                val xAdjustmentNew = centroidInContent * zoom
                val focalXAdjustment = xAdjustmentNew - centroidInContent
                
                (bounds as Function1<Any?, Any?>).invoke(focalXAdjustment)
                (unscaledBounds as b0_2).setValue(true)
            }
            return Unit
        } else {
            val pan = (offsetRaw as Number).toFloat()
            val zoomFactor = (zoomRaw as Number).toFloat()
            
            val viewportTransform = origin as ViewportTransform
            val matrix = Matrices.copyMatrix(viewportTransform.getMatrixValues())
            A_2.i(matrix, matrixSupplier as FloatArray)
            
            val rectA = bounds as b_2
            val rectB = unscaledBounds as b_2
            
            val topLeft = rectA.f()
            val bottomRight = rectA.b()
            val deltaTopLeft = a_2.g(rectB.f(), topLeft)
            val deltaBottomRight = a_2.g(rectB.b(), bottomRight)
            
            // Interpolates each corner from rectA towards rectB by the given fraction
            val newRect = ExamFeeScreens.unpackRect(
                a_2.h(topLeft, a_2.i(pan, deltaTopLeft)),
                a_2.h(bottomRight, a_2.i(pan, deltaBottomRight))
            )
            
            val translationMatrix = tmpBounds as FloatArray
            // tmpBounds serves as scratch storage for the mapping and is overwritten on every
            // call.
            Matrices.setRectToRect(translationMatrix, rectA, newRect)
            A_2.j(matrix, translationMatrix)
            // The updated matrix is written back only after both steps have been applied.
            viewportTransform.setMatrixValues(matrix)
            return Unit
        }
    }
}
