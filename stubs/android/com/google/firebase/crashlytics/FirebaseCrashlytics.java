// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which the registry does not serve: only the members this app calls.
package com.google.firebase.crashlytics;

/** Keeps the user id that crash reports would carry; sends nothing. */
public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    private String userId = "";

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    /** Drops the instance (for tests). */
    public static synchronized void reset() {
        instance = null;
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier == null ? "" : identifier;
    }

    public synchronized String getUserId() {
        return userId;
    }
}
