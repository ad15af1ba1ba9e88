/*
 * Untyped callback that runs one of two Firebase Storage transfers, chosen by variant. Variant 1
 * ignores its input and uploads a local file below a weekday child of a given reference, reporting
 * completion through BackupCompleteListener. Every other variant downloads the file named by its
 * input into the app cache. On success it calls DownloadSuccessHandler, and on failure a
 * FinishHandler wrapping the finish callback.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.backup.BackupCompleteListener
import app.backup.DatabaseBackup
import app.backup.DownloadSuccessHandler
import app.handlers.FinishHandler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import java.io.File
import java.util.Calendar
import java.util.Date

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
                // Variant 1 needs first as the base StorageReference, second as the child path,
                // third as the File and fourth as the callback.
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

            // Variants 0 (a picked uri) and 2 (navigation's internal back-stack restore) stand in
            // TaskCallbackPending.kt, out of the build: variant 0's classes are not written yet, and
            // variant 2 needs the navigation library's internals.
            else -> {
                val fileName = input as String
                (third as MutableState<Boolean>).value = true
                val onFinished = FinishHandler(0, fourth as () -> Any?)
                val backup = first as DatabaseBackup
                val key = second as String
                // The millisecond timestamp gives each download its own cache file. Two calls in
                // the same millisecond would share one.
                val file = File(backup.context.cacheDir, "temp_${System.currentTimeMillis()}.db")
                // Path is storage root, then key, then the input file name.
                val reference = FirebaseStorage.getInstance()
                    .reference
                    .child(key)
                    .child(fileName)
                val task = reference.getFile(Uri.fromFile(file))
                task.addOnSuccessListener(DownloadSuccessHandler(0, backup, file, onFinished))
                // The same FinishHandler also reaches DownloadSuccessHandler, so both outcomes end
                // through it.
                task.addOnFailureListener(onFinished)
                Unit
            }
        }
}
