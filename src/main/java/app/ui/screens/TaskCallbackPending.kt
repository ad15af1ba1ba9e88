package app.ui.screens

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import app.R
import app.backup.DatabaseBackup
import app.backup.DownloadSuccessHandler
import app.backup.UriUtils
import app.data.AppRepository
import app.handlers.FinishHandler
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.io.File

// TaskCallback's variants moved out unchanged: 0 (handles a picked uri) and the backup download
// need classes not written yet (AppRepository, HandleUriCoroutine, FinishHandler,
// DownloadSuccessHandler), and 2 is the navigation library's internal back-stack restore. They stay
// out of the build.
            0 -> {
                val uri = input as Uri?
                val context = second as Context
                // A null uri launches no work and only shows the error message.
                if (uri != null) {
                    val repository = third as AppRepository
                    val callback = fourth as (Any?) -> Any?
                    val scope = first as CoroutineScope
                    scope.launch(block = HandleUriCoroutine(uri, scope, repository, context, callback))
                } else {
                    UriUtils.showMessage(context, R.string.something_went_wrong)
                }
                Unit
            }

            2 -> {
                val entry = input as NavBackStackEntry
                (first as Ref.BooleanRef).element = true
                (second as J2.g_2).a(
                    third as NavDestination,
                    fourth as Bundle?,
                    entry,
                    emptyList<NavBackStackEntry>()
                )
                Unit
            }

            else -> {
                val fileName = input as String
                (third as MutableState<Boolean>).value = true
                val onFinished = FinishHandler(0, fourth as () -> Any?)
                val backup = first as DatabaseBackup
                val key = second as String
                // The millisecond timestamp keeps each download in its own cache file.
                val file = File(backup.context.cacheDir, "temp_${System.currentTimeMillis()}.db")
                val reference = FirebaseStorage.getInstance()
                    .reference
                    .child(key)
                    .child(fileName)
                val task = reference.getFile(Uri.fromFile(file))
                task.addOnSuccessListener(DownloadSuccessHandler(0, backup, file, onFinished))
                task.addOnFailureListener(onFinished)
                Unit
            }
