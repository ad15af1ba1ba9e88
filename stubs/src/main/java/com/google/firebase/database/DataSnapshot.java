// Stand-in for Firebase Realtime Database's snapshot (see FirebaseDatabase): a node read from the
// JSON file.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public final class DataSnapshot {
    private final DatabaseReference ref;
    private final JsonElement node;

    DataSnapshot(DatabaseReference ref, JsonElement node) {
        this.ref = ref;
        this.node = node;
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public DataSnapshot child(String path) {
        JsonElement child = node;
        for (String key : path.split("/")) {
            child = child != null && child.isJsonObject() ? child.getAsJsonObject().get(key) : null;
        }
        return new DataSnapshot(ref.child(path), child);
    }

    /** The node as the type, or null where there is no value. */
    public <T> T getValue(Class<T> valueType) {
        return node == null || node.isJsonNull() ? null : new Gson().fromJson(node, valueType);
    }
}
