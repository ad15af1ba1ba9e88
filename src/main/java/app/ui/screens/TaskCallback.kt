package app.ui.screens

import android.net.Uri
import app.backup.BackupCompleteListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import java.io.File
import java.util.Calendar
import java.util.Date

/**
 * The variant picks the job: 0 handles a picked uri, 1 uploads a file, 2 hands a back stack entry
 * to navigation, and any other value downloads a backup.
 */
@Suppress("UNCHECKED_CAST")
class TaskCallback(
    val variant: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? =
        when (variant) {

            1 -> {
                val reference = (first as StorageReference).child(second as String)
                val calendar = Calendar.getInstance()
                calendar.time = Date()
                // Backups are kept in one folder per weekday.
                val dayReference = reference.child(
                    arrayOf("SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT")[calendar.get(Calendar.DAY_OF_WEEK) - 1]
                )
                val file = third as File
                val task = dayReference.putFile(Uri.fromFile(file))
                val callback = fourth as (Any?) -> Any?
                task.addOnCompleteListener(BackupCompleteListener(0, file, callback) as OnCompleteListener<UploadTask.TaskSnapshot>)
                Unit
            }

            // Variants 0 (a picked uri), 2 (navigation's internal back-stack restore) and the
            // backup download stand in TaskCallbackPending.kt, out of the build: their jobs'
            // classes are not built yet, and variant 2 needs the navigation library's internals.
            else -> throw IllegalArgumentException("TaskCallback variant $variant is not built yet")
        }
}
