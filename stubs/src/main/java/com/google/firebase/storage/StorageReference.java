// Stand-in for a Firebase Storage reference (Firebase Storage is not served here): a path in the
// local folder of FirebaseStorage. Uploads and downloads take file: Uris and finish at once.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StorageReference {
    private final FirebaseStorage storage;
    /** Segments joined by '/', without a leading or trailing one; "" is the root. */
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** The reference at a path below this one; the path may hold several segments ("a/b"). */
    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                if (joined.length() > 0) {
                    joined.append('/');
                }
                joined.append(segment);
            }
        }
        return new StorageReference(storage, joined.toString());
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Keeps a copy of the file under this reference, replacing what was kept there. */
    public Task<UploadTask.TaskSnapshot> putFile(Uri uri) {
        try {
            File kept = file();
            kept.getParentFile().mkdirs();
            Files.copy(local(uri).toPath(), kept.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Tasks.forResult(new UploadTask.TaskSnapshot());
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    /** Copies the file kept under this reference to the file the Uri names. */
    public Task<FileDownloadTask.TaskSnapshot> getFile(Uri destination) {
        try {
            File kept = file();
            if (!kept.isFile()) {
                throw new FileNotFoundException("Object does not exist at location " + getPath());
            }
            File target = local(destination);
            Files.copy(kept.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Tasks.forResult(new FileDownloadTask.TaskSnapshot());
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    /** The files kept directly under this reference, by name. */
    public Task<ListResult> listAll() {
        List<StorageReference> items = new ArrayList<>();
        File[] children = file().listFiles(File::isFile);
        if (children != null) {
            Arrays.sort(children);
            for (File child : children) {
                items.add(child(child.getName()));
            }
        }
        return Tasks.forResult(new ListResult(items));
    }

    private File file() {
        return path.isEmpty() ? storage.root : new File(storage.root, path);
    }

    private static File local(Uri uri) {
        if (!"file".equals(uri.getScheme())) {
            throw new IllegalArgumentException("Only file: Uris are kept locally: " + uri);
        }
        return new File(uri.getPath());
    }
}
