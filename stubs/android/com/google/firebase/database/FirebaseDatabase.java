// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database), which the registry does not serve: only the members this app calls.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

/** An in-memory database: values written through {@link DatabaseReference#setValue} are kept by path (e.g. "/42"). */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> values = new HashMap<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The root of the database. */
    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    synchronized void write(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            // Unlike Firebase, a write here leaves the values at paths below this one as they
            // were.
            values.put(path, value);
        }
    }
}
