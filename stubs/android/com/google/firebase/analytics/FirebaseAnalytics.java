// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which the registry does not serve: only the members this app calls.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Records the user id and the logged events in memory; sends nothing. */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** One {@link #logEvent} call; {@code params} is a copy of the bundle given. */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params == null ? new Bundle() : new Bundle(params);
        }

        @Override
        public String toString() {
            return name + params;
        }
    }

    private String userId;
    private final List<LoggedEvent> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Drops the instance and what it recorded (for tests). */
    public static synchronized void reset() {
        instance = null;
    }

    /** Sets the user id; null clears it. */
    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(new LoggedEvent(name, params));
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized List<LoggedEvent> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}
