package app.report

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.support.v4.media.session.o
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.theme.AppTheme
import java.io.IOException

/** Documents drawn from a composable: the ID cards, forms, reports and cards the app shares. */
object ReportKt {
    /** The width a document is laid out at, in dp. */
    private const val DOCUMENT_WIDTH_DP = 400

    /**
     * Lays the content out in the app's theme at the document width, draws it and saves it as a
     * PNG named fileName in Download/<app name>/folder (Context.o). Returns the file's Uri, or null
     * when it could not be written. Runs on the main thread, on an activity that is showing.
     */
    @JvmStatic
    fun saveComposableToGallery(activity: Activity, fileName: String, folder: String, content: @Composable () -> Unit): Uri? {
        val uri = activity.o(fileName, folder) ?: return null
        val root = activity.window.decorView as ViewGroup
        val view = ComposeView(activity)
        view.setContent { AppTheme.ProvideTheme(content = content) }
        // Attached for the drawing only, so the composition has the window's owners.
        root.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return try {
            val width = (DOCUMENT_WIDTH_DP * activity.resources.displayMetrics.density).toInt()
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            val bitmap = Bitmap.createBitmap(width, view.measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            if (activity.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } != true) return null
            uri
        } catch (e: IOException) {
            null
        } finally {
            root.removeView(view)
        }
    }
}
