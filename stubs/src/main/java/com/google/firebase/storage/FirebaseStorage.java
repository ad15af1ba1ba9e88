// Stand-in for Firebase Storage (not served here), with only the members the app calls: it keeps
// the uploaded files in a local folder, from system property stubs.storage.dir (default
// target/stubs-storage), one file per reference path.
package com.google.firebase.storage;

import java.io.File;

public final class FirebaseStorage {
    private static FirebaseStorage instance;

    final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage(new File(System.getProperty("stubs.storage.dir", "target/stubs-storage")));
        }
        return instance;
    }

    /** The reference at the root of the folder. */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
