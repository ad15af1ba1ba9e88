// Stand-in for Firebase Realtime Database (not served here), with only the members the app calls:
// the database is a local JSON file named by the setting stubs.database.file (default
// target/stubs-database.json), read anew at each read; a missing file is an empty database.
package com.google.firebase.database;

import java.io.File;

public final class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The database's root. */
    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    static File file() {
        return new File(System.getProperty("stubs.database.file", "target/stubs-database.json"));
    }
}
