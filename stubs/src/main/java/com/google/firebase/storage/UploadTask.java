// Stand-in for Firebase Storage's upload (Firebase Storage is not served here): StorageReference
// .putFile answers with a TaskSnapshot once the file is kept.
package com.google.firebase.storage;

public final class UploadTask {
    private UploadTask() {
    }

    public static final class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
