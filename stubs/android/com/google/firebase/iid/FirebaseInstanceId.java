// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid), which the registry does not serve: only the members this app calls.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * Gives this app install a random id, made on first use and kept until
 * {@link #deleteInstanceId()}; the next {@link #getId()} then makes a new one.
 */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private String id;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public synchronized String getId() {
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        return id;
    }

    /** Forgets the current id. */
    public synchronized void deleteInstanceId() {
        id = null;
    }
}
