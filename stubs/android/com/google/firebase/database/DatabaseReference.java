// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database), which the registry does not serve: only the members this app calls.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** A path in the in-memory {@link FirebaseDatabase}. */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** The reference one level (or several, "a/b") below this one. */
    public DatabaseReference child(String pathString) {
        if (pathString == null || pathString.isEmpty()) {
            throw new IllegalArgumentException("child path must not be empty");
        }
        // Firebase rejects '.', '#', '$', '[' and ']' in a path; this stub accepts them.
        String clean = pathString.replaceAll("^/+|/+$", "");
        return new DatabaseReference(database, path + "/" + clean);
    }

    /** Stores {@code value} at this path (null removes it); the task succeeds at once. */
    public Task<Void> setValue(Object value) {
        database.write(path.isEmpty() ? "/" : path, value);
        return Tasks.forResult(null);
    }
}
