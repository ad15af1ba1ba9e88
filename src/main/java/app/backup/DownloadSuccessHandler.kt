package app.backup

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.FileDownloadTask
import java.io.File

/** Kind 0, the only one: a downloaded backup is restored (LazyColumnContent's branch 0), then [onFinished] runs. */
class DownloadSuccessHandler(
    val kind: Int,
    val backup: DatabaseBackup,
    val file: File,
    val onFinished: Any?,
) : OnSuccessListener<FileDownloadTask.TaskSnapshot> {
    override fun onSuccess(snapshot: FileDownloadTask.TaskSnapshot) {
        LazyColumnContent(0, backup, file, onFinished).invoke(snapshot)
    }
}
