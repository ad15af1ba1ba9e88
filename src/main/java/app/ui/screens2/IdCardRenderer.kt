package app.ui.screens2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Environment
import android.support.v4.media.session.o
import android.text.TextPaint
import android.text.TextUtils
import android.widget.Toast
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import app.R
import app.report.model.DocIdCardDataModel
import java.io.File
import java.io.IOException

/**
 * Draws one student's ID card on the design picked in the design dialog (card.idCard, the design's
 * drawable) and saves it as a PNG in Download/<app name>/ID Cards (Context.o). The layout follows the card's
 * Compose form (app/contact/ContactCardContent.kt): land_one is 400 by 250, with the photo at the
 * left, the institute header beside it and the institute's address on a band at the foot; the
 * other designs are 250 by 400, with everything in one centred column. Sizes are in dp, drawn at
 * SCALE pixels each.
 */
class IdCardRenderer(private val activity: Activity, private val card: DocIdCardDataModel) {

    /** The saved file, or null when it could not be written (a message says so). */
    fun run(): File? {
        val landscape = card.idCard == R.drawable.land_one
        val width = if (landscape) 400f else 250f
        val height = if (landscape) 250f else 400f
        val bitmap = Bitmap.createBitmap((width * SCALE).toInt(), (height * SCALE).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(SCALE, SCALE)
        // The design's artwork fills the whole card.
        activity.getDrawable(card.idCard)?.let {
            it.setBounds(0, 0, width.toInt(), height.toInt())
            it.draw(canvas)
        }
        if (landscape) drawLandscape(canvas, width, height) else drawPortrait(canvas, width, height)
        return save(bitmap)
    }

    private fun drawPortrait(canvas: Canvas, width: Float, height: Float) {
        val centre = width / 2
        // Header: the institute's logo and name on one row
        drawAvatar(canvas, card.instituteData.logo, 12f, 12f, 32f)
        drawText(canvas, card.instituteData.instituteName, 52f, 33f, width - 64f, 14f, Color.WHITE, true, Paint.Align.LEFT)
        // The student's photo, name and batch, centred below the header
        drawAvatar(canvas, card.studentImage, centre - 58f, 66f, 116f)
        drawText(canvas, card.studentName, centre, 218f, width - 16f, 16f, Color.BLACK, true, Paint.Align.CENTER)
        drawText(canvas, card.batchName, centre, 234f, width - 16f, 12f, Color.BLACK, false, Paint.Align.CENTER)
        drawDetails(canvas, 12f, 244f, width)
        // The institute's address and number at the foot
        drawText(canvas, "Institute Address", centre, height - 50f, width - 16f, 12f, Color.BLACK, false, Paint.Align.CENTER)
        drawText(canvas, card.instituteData.address, centre, height - 34f, width - 16f, 12f, Color.BLACK, false, Paint.Align.CENTER)
        drawText(canvas, card.instituteData.number, centre, height - 10f, width - 16f, 12f, Color.WHITE, true, Paint.Align.CENTER)
    }

    private fun drawLandscape(canvas: Canvas, width: Float, height: Float) {
        drawAvatar(canvas, card.studentImage, 15f, 15f, 132f)
        val left = 147f
        // Header, 90 high: the institute's name in the room the 80-wide logo leaves
        drawAvatar(canvas, card.instituteData.logo, width - 84f, 5f, 80f)
        drawText(canvas, card.instituteData.instituteName, (left + width - 84f) / 2, 50f, width - 92f - left, 16f, Color.WHITE, true, Paint.Align.CENTER)
        drawText(canvas, card.studentName, left + 8f, 114f, width - left - 16f, 16f, Color.BLACK, true, Paint.Align.LEFT)
        drawText(canvas, card.batchName, left + 8f, 130f, width - left - 16f, 12f, Color.BLACK, false, Paint.Align.LEFT)
        drawDetails(canvas, 8f, 154f, width)
        // The band at the foot joins the institute's address and number with ", "
        val band = Paint().apply { color = 0xFF043D5B.toInt() }
        canvas.drawRect(0f, height - 24f, width, height, band)
        drawText(
            canvas, card.instituteData.address + ", " + card.instituteData.number, width / 2, height - 8f,
            width - 16f, 12f, Color.WHITE, true, Paint.Align.CENTER
        )
    }

    /** Father, contact number and address, a row of 22 each, every one after its icon. */
    private fun drawDetails(canvas: Canvas, x: Float, top: Float, width: Float) {
        val rows = listOf(
            R.drawable.ic_user to card.fatherName,
            R.drawable.ic_call to card.studentContactNumber,
            R.drawable.ic_location to card.studentAddress
        )
        rows.forEachIndexed { index, (icon, text) ->
            val y = top + index * 22f
            activity.getDrawable(icon)?.let {
                it.setBounds(x.toInt(), y.toInt(), (x + 18f).toInt(), (y + 18f).toInt())
                it.draw(canvas)
            }
            drawText(canvas, text, x + 26f, y + 13f, width - x - 34f, 12f, Color.BLACK, false, Paint.Align.LEFT)
        }
    }

    /** One line; text wider than maxWidth ends in an ellipsis. */
    private fun drawText(
        canvas: Canvas, text: String, x: Float, baseline: Float, maxWidth: Float, size: Float,
        colour: Int, bold: Boolean, align: Paint.Align
    ) {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = size
            color = colour
            textAlign = align
            typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        val line = TextUtils.ellipsize(text, paint, maxWidth, TextUtils.TruncateAt.END).toString()
        canvas.drawText(line, x, baseline, paint)
    }

    /** The image cropped to a circle of the given size; without one, the profile placeholder. */
    private fun drawAvatar(canvas: Canvas, image: ImageBitmap?, x: Float, y: Float, size: Float) {
        if (image == null) {
            activity.getDrawable(R.drawable.ic_profile)?.let {
                it.setBounds(x.toInt(), y.toInt(), (x + size).toInt(), (y + size).toInt())
                it.draw(canvas)
            }
            return
        }
        val bitmap = image.asAndroidBitmap()
        // The centre square of the image, so a wide or tall photo is cropped rather than squeezed
        val side = minOf(bitmap.width, bitmap.height)
        val left = (bitmap.width - side) / 2
        val top = (bitmap.height - side) / 2
        val circle = Path().apply { addOval(RectF(x, y, x + size, y + size), Path.Direction.CW) }
        canvas.save()
        canvas.clipPath(circle)
        canvas.drawBitmap(bitmap, Rect(left, top, left + side, top + side), RectF(x, y, x + size, y + size), Paint(Paint.FILTER_BITMAP_FLAG))
        canvas.restore()
    }

    private fun save(bitmap: Bitmap): File? {
        // Characters a file name can't hold become "_"; the time keeps two students of one name
        // apart.
        val name = card.studentName.replace(Regex("[^A-Za-z0-9 ._-]"), "_") + "_" + System.currentTimeMillis() + ".png"
        val uri = activity.o(name, "ID Cards")
        return try {
            if (!activity.contentResolver.openOutputStream(uri ?: throw IOException("no file"))!!.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }) throw IOException("not written")
            File(File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS), activity.getString(R.string.app_name) + "/ID Cards/" + name)
        } catch (e: IOException) {
            Toast.makeText(activity, "Something went wrong!!", Toast.LENGTH_SHORT).show()
            null
        }
    }

    private companion object {
        /** Pixels per dp of the saved image. */
        const val SCALE = 3f
    }
}
