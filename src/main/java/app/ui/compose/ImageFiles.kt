/*
 * Writes a Compose image as a PNG into an images folder under the app's external files directory
 * and passes the saved file's absolute path to the callback.
 */
package app.ui.compose

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import app.backup.showToastMessage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

// Moved out of ComposeHelpersKt, whose other members don't build yet.

fun saveBitmapToFile(context: Context, imageBitmap: ImageBitmap, fileName: String, callback: (String) -> Unit) {
    try {
        val imagesDir = File("${context.getExternalFilesDir("Tufee")}/images")
        if (!imagesDir.exists()) imagesDir.mkdirs()
        val file = File(imagesDir, "$fileName.png")
        // use closes the stream even when compress throws.
        FileOutputStream(file).use { stream ->
            val bitmap = imageBitmap.asAndroidBitmap()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush()
        }
        // Reached only after the stream is closed; on an IOException the callback never runs.
        callback.invoke(file.absolutePath)
    } catch (ex: IOException) {
        context.showToastMessage("Something went wrong!!")
    }
}
