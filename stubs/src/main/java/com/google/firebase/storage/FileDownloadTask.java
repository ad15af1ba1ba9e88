// Stand-in for Firebase Storage's download (Firebase Storage is not served here):
// StorageReference.getFile answers with a TaskSnapshot once the file is copied.
package com.google.firebase.storage;

public final class FileDownloadTask {
    private FileDownloadTask() {
    }

    public static final class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
