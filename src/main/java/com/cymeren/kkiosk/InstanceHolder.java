/*
 * Keeps one process-wide InstanceHolder in a volatile field. getInstance returns whatever is
 * stored there, first storing the EMPTY instance if the field is still null.
 */
package com.cymeren.kkiosk;

import java.util.Collections;
import java.util.HashMap;

public class InstanceHolder {
    public static final InstanceHolder EMPTY = new InstanceHolder(true);
    public static volatile InstanceHolder instance;

    public InstanceHolder() {
        new HashMap<>();
    }

    public InstanceHolder(boolean empty) {
        Collections.emptyMap();
    }

    // Lazily publishes the shared empty instance with double-checked locking.
    public static InstanceHolder getInstance() {
        InstanceHolder localInstance = instance;
        if (localInstance == null) {
            synchronized (InstanceHolder.class) {
                // Read again under the lock, so a thread that waited here returns the value
                // another thread stored instead of storing over it.
                localInstance = instance;
                if (localInstance == null) {
                    InstanceHolder emptyInstance = EMPTY;
                    instance = emptyInstance;
                    localInstance = emptyInstance;
                }
            }
        }
        return localInstance;
    }

}
