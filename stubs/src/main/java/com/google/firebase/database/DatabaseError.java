// Stand-in for Firebase Realtime Database's error (see FirebaseDatabase): a read that failed.
package com.google.firebase.database;

public final class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
