/*
 * Renders the crop rectangle of a CropState into a new bitmap that fits inside an optional target
 * size. The output is sized first, a canvas draws into it, and one matrix joins the image's own
 * transformation with a viewport transform that maps the crop rectangle onto the output. The
 * overlay's shape clips the drawing, then only the image region visible through that matrix is
 * decoded and drawn in; null comes back when no region is visible or decoding yields nothing.
 */
package app.attendance.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import app.canvas.crop.CropState
import app.canvas.matrix.imageMatrix
import app.canvas.region.visibleRegion
import app.canvas.transform.ViewportTransform
import app.canvas.transform.times
import kotlin.math.ceil

// EnquiryComposables' part that waits on other areas, moved here unchanged and out of the build:
// the image cropper's region decoding (the cropper's internals; the cropper is a stand-in that
// returns the image uncropped).

suspend fun decodeScaledBitmap(source: CropState, target: IntSize?): ImageBitmap? {
    var bufferSize = source.cropRect.size

    // Scale down (never up) so the result fits inside the target size
    val clampedTarget = target?.toSize()
    if (clampedTarget != null) {
        // The smaller ratio keeps both sides within the target: a 2000×1000 crop for a 500×500
        // target gives min(0.25, 0.5) = 0.25 and a 500×250 result, while a larger target leaves
        // the size as it is.
        val scale = minOf(
            clampedTarget.width / bufferSize.width,
            clampedTarget.height / bufferSize.height
        )
        if (!(scale >= 1f)) {
            bufferSize = Size(
                bufferSize.width * scale,
                bufferSize.height * scale
            )
        }
    }

    // Fractional sizes round up, so a side of 499.2 becomes 500 pixels.
    val scaledSize = IntSize(ceil(bufferSize.width).toInt(), ceil(bufferSize.height).toInt())
    val holder = ImageBitmap(scaledSize.width, scaledSize.height)

    val bitmap = Canvas(holder)

    val ovMap = ViewportTransform().apply { setRectToRect(source.cropRect, Rect(Offset.Zero, scaledSize.toSize())) }

    val transformation = source.transformation
    val imageSource = source.imageSource
    val imageSize = imageSource.size
    val matrix = imageMatrix(transformation, imageSize) * ovMap.matrix

    val overlayState = source.overlayStateHolder.value
    val op = scaledSize.toSize()
    // The clip is set before concat, so the overlay path stays in output pixels while the image is
    // drawn through the matrix.
    bitmap.clipPath(overlayState.createPath(Rect(Offset.Zero, op)), ClipOp.Intersect)
    bitmap.concat(matrix)

    val matrixRect = visibleRegion(scaledSize, imageSize, matrix) ?: return null
    val content = imageSource.decodeRegion(matrixRect) ?: return null

    val paint = Paint().apply { filterQuality = FilterQuality.High }
    val bounds = content.region.bounds
    // The decoded bitmap is stretched over its region's bounds whatever its own pixel size, with
    // high filter quality for that scaling.
    bitmap.drawImageRect(
        image = content.bitmap,
        srcOffset = IntOffset.Zero,
        srcSize = IntSize(content.bitmap.width, content.bitmap.height),
        dstOffset = bounds.topLeft,
        dstSize = bounds.size,
        paint = paint
    )
    return holder
}
