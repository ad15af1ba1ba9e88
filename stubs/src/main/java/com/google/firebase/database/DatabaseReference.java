// Stand-in for Firebase Realtime Database's reference (see FirebaseDatabase): a path in the JSON file.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /** The node at the path below this one ("a/b" goes two levels down). */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Reads the node once and hands it to the listener, or the read's failure. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JsonElement node;
        try {
            node = FirebaseDatabase.file().exists()
                ? JsonParser.parseString(new String(Files.readAllBytes(FirebaseDatabase.file().toPath()), StandardCharsets.UTF_8))
                : null;
        } catch (IOException | RuntimeException e) {
            listener.onCancelled(new DatabaseError(e.getMessage()));
            return;
        }
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        listener.onDataChange(new DataSnapshot(this, node));
    }
}
