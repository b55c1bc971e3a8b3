// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): the registry serves only 18.4.3 and 19.3.0,
// which need Play services basement 18 and firebase-common 20 (the build's Play services and Firebase are 17 and 19), and
// whose getInstance() needs a FirebaseApp started from the app's Firebase project values, which this app does not have.
// Only the members this app calls.
package com.google.firebase.crashlytics;

/** Takes the user id that crash reports would carry; sends nothing. */
public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setUserId(String identifier) {
    }
}
