package app.backup

import app.functions.ConnectionFunction
import com.google.android.gms.tasks.OnFailureListener
import java.io.File

class BackupFailureListener(
    val file: File,
    val callback: ConnectionFunction,
) : OnFailureListener {
    /**
     * The local backup copy is deleted before the failure message is reported.
     */
    override fun onFailure(exception: Exception) {
        file.delete()
        callback.invoke("Backup Process Failed :${exception.message}")
    }
}
