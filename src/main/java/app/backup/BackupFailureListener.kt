/*
 * When an upload fails, deletes the local backup file, then sends the callback a failure text that
 * includes the exception message.
 */
package app.backup

import com.google.android.gms.tasks.OnFailureListener
import java.io.File

class BackupFailureListener(
    val file: File,
    val callback: (Any?) -> Any?,
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        file.delete()
        callback.invoke("Backup Process Failed :${exception.message}")
    }
}
