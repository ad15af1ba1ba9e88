package android.support.v4.media.session

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import com.syst.tuitionapp2.R
import java.io.File
import java.io.IOException

/**
 * The file that an export writes: [fileName] in Download/<app name>/[folder], created (or emptied)
 * here, as a content Uri of the app's file provider; null when it can't be created.
 */
fun Context.o(fileName: String, folder: String): Uri? = try {
    val downloads = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS)
    val dir = File(downloads, getString(R.string.app_name) + "/" + folder)
    dir.mkdirs()
    val file = File(dir, fileName)
    file.writeBytes(ByteArray(0))
    FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
} catch (e: IOException) {
    null
}
