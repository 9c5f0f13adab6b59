/*
 * Stand-in for Firebase Storage (not served here): a reference resolves to the URL of its object
 * under the storage root that the system property "firebase.storage.root" names (a plain HTTP
 * file server on this machine plays the bucket). The task fails when no root is set or the
 * object is missing.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class StorageReference {
    private final String root;
    private final String path;

    StorageReference(String root, String path) {
        this.root = root;
        this.path = path;
    }

    /** Checks the object on a worker thread; the task's listeners run on the main thread. */
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                if (root == null || root.isEmpty()) {
                    throw new IOException("No storage root: set " + FirebaseStorage.ROOT_PROPERTY);
                }
                URL url = new URL(new URL(root), path);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("HEAD");
                int code = connection.getResponseCode();
                connection.disconnect();
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new FileNotFoundException("Object does not exist: " + path);
                }
                // Gives the plain file-server URL, without the access token that Firebase adds to
                // download URLs.
                source.setResult(Uri.parse(url.toString()));
            } catch (IOException e) {
                // Failures arrive as IOException here, where Firebase fails with StorageException.
                source.setException(e);
            }
        }).start();
        return source.getTask();
    }
}
