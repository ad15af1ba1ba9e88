/*
 * Provides Context helpers that copy picked content into the cache directory, read its display
 * name, open links and show toasts. The link and toast helpers swallow every exception, so callers
 * get no signal when these fail.
 */
package app.backup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.net.toUri
import java.io.File

/**
 * Copies the content behind [uri] into a new temporary file in the cache directory.
 * Returns null if anything fails.
 */
fun Context.copyUriToCacheFile(uri: Uri): File? =
    try {
        val name = getDisplayName(uri)
        // A name like notes.pdf gives pdf. A name with no dot gives tmp.
        val ext = name.substringAfterLast('.', "tmp")
        val tmp = File.createTempFile("upload_${name}_", ".$ext", cacheDir)
        tmp.deleteOnExit()
        // When openInputStream returns null, nothing is copied and the empty temp file is still
        // returned.
        contentResolver
            .openInputStream(uri)
            ?.use { input ->
                tmp.outputStream().use { output -> input.copyTo(output, 8192) }
            }
        tmp
    } catch (e: Exception) {
        null
    }

fun Context.getDisplayName(uri: Uri): String =
    contentResolver
        .query(uri, null, null, null, null)
        ?.use { cursor ->
            val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // The "default" fallback applies only when query itself returns null.
            cursor.moveToFirst()
            cursor.getString(idx)
        } ?: "default"

fun Context.openUrl(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
    } catch (ignored: Exception) {
    }
}

fun Context.showToast(
    @StringRes resId: Int,
) {
    try {
        Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show()
    } catch (ignored: Exception) {
    }
}

fun Context.showToastMessage(message: String?) {
    try {
        // A null or empty message shows no toast.
        if (message?.isNotEmpty() == true) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    } catch (ignored: Exception) {
    }
}
