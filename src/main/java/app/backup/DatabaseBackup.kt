/*
 * Backs up the app's database to Firebase Storage under a key the caller supplies. backUpDatabase
 * first checkpoints the write-ahead log, then copies the database file into filesDir, then uploads
 * that copy to key/backUp. On success the upload calls a TaskCallback built with the storage root,
 * key, copy and callback. On failure BackupFailureListener deletes the copy and reports the error.
 * A missing source file, or an old copy that cannot be deleted, throws immediately, before any
 * upload starts.
 */
package app.backup

import android.content.Context
import android.net.Uri
import app.ui.screens.TaskCallback
import com.google.firebase.storage.FirebaseStorage
import com.syst.tuitionapp2.data.local.MainDatabase
import java.io.File

/**
 * One name serves two purposes: it locates the live database file and it names the copy placed in
 * filesDir.
 */
const val DB_NAME = "MainDatabase"

class DatabaseBackup(
    val context: Context,
    val database: MainDatabase,
) {
    fun backUpDatabase(
        key: String,
        callback: (Any?) -> Any?,
    ) {
        val context = this.context
        val dbFile = context.getDatabasePath(DB_NAME)

        // Flush the write-ahead log into the database file before copying it.
        context
            .openOrCreateDatabase(
                DB_NAME,
                Context.MODE_PRIVATE,
                null,
            ).use { db -> db.rawQuery("PRAGMA wal_checkpoint(full)", null).use { it.moveToFirst() } }

        val backupDbFile = File(context.filesDir, DB_NAME)

        if (!dbFile.exists()) {
            throw NoSuchFileException(dbFile, null, "The source file doesn't exist.")
        }
        if (backupDbFile.exists() && !backupDbFile.delete()) {
            throw FileAlreadyExistsException(
                dbFile,
                backupDbFile,
                "Tried to overwrite the destination, but failed to delete it.",
            )
        }

        // For a directory source, only the target directory is created and nothing is copied into
        // it.
        if (dbFile.isDirectory) {
            if (!backupDbFile.mkdirs()) {
                throw FileSystemException(dbFile, backupDbFile, "Failed to create target directory.")
            }
        } else {
            backupDbFile.parentFile?.mkdirs()

            dbFile.inputStream().use { input -> backupDbFile.outputStream().use { output -> input.copyTo(output, 8192) } }
        }

        val reference = FirebaseStorage.getInstance().reference
        val childRef = reference.child(key)
        val finalRef = childRef.child("backUp")

        val localFile = Uri.fromFile(backupDbFile)

        // putFile runs asynchronously, so backUpDatabase returns at once and callback is invoked
        // later by one of the listeners.
        finalRef
            .putFile(localFile)
            .addOnSuccessListener(TaskCallback(1, reference, key, backupDbFile, callback)::invoke)
            .addOnFailureListener(BackupFailureListener(backupDbFile, callback))
    }
}
