// Stand-in for Firebase Storage's listing (Firebase Storage is not served here):
// StorageReference.listAll answers with the files kept under a reference.
package com.google.firebase.storage;

import java.util.List;

public final class ListResult {
    private final List<StorageReference> items;

    ListResult(List<StorageReference> items) {
        this.items = items;
    }

    public List<StorageReference> getItems() {
        return items;
    }
}
