/*
 * Stand-in for Firebase Storage (not served here): a reference resolves to the URL of its object
 * under the storage root that the system property "firebase.storage.root" names (a plain HTTP
 * file server on this machine plays the bucket). The task fails when no root is set or the
 * object is missing.
 */
package com.google.firebase.storage;

public class FirebaseStorage {
    public static final String ROOT_PROPERTY = "firebase.storage.root";
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    /**
     * Unlike Firebase, this stub needs no initialized app and never throws.
     */
    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference(String path) {
        return new StorageReference(System.getProperty(ROOT_PROPERTY), path);
    }
}
