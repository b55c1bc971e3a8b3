// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which the registry does not serve: only the members this app calls.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * In-memory remote config with no network. A getter returns the value a test set with
 * {@link #setRemoteValue} if any, else the app's default from {@link #setDefaultsAsync}, else the
 * type's empty value ("", 0, false). {@link #fetchAndActivate()} has nothing to fetch, so its task
 * succeeds with {@code false} (no new values activated).
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> remote = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Drops the instance with its defaults and remote values (for tests). */
    public static synchronized void reset() {
        instance = null;
    }

    /** Replaces the defaults with {@code values} (each value is kept as its string form). */
    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (this) {
            defaults.clear();
            if (values != null) {
                for (Map.Entry<String, Object> e : values.entrySet()) {
                    if (e.getValue() != null) {
                        defaults.put(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** Sets an active remote value, as if fetched and activated; null removes it (for tests). */
    public synchronized void setRemoteValue(String key, Object value) {
        if (value == null) {
            remote.remove(key);
        } else {
            remote.put(key, String.valueOf(value));
        }
    }

    private synchronized String raw(String key) {
        String value = remote.get(key);
        return value != null ? value : defaults.get(key);
    }

    public String getString(String key) {
        String value = raw(key);
        return value == null ? "" : value;
    }

    /** The value as a long; missing or not a number gives 0. */
    public long getLong(String key) {
        String value = raw(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** True for "true", "1", "yes" or "on" (any case); anything else, or missing, is false. */
    public boolean getBoolean(String key) {
        String value = raw(key);
        if (value == null) {
            return false;
        }
        // Firebase also reads "t" and "y" as true; here they give false.
        switch (value.trim().toLowerCase(Locale.ROOT)) {
            case "true":
            case "1":
            case "yes":
            case "on":
                return true;
            default:
                return false;
        }
    }
}
