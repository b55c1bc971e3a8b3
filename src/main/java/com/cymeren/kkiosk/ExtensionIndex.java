/*
 * Holds extensions keyed by object identity and number, with a lazily published shared instance
 * that defaults to an immutable empty index.
 */
package com.cymeren.kkiosk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExtensionIndex {
    public static final ExtensionIndex EMPTY = new ExtensionIndex(true);
    public static volatile ExtensionIndex secondaryInstance;
    public static volatile ExtensionIndex instance;

    public final Map<Key, MessageBase.Extension<?, ?>> extensionsByKey;

    public static final class Key {
        public final Object object;
        public final int number;

        public Key(Object object, int number) {
            this.object = object;
            this.number = number;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof Key)) {
                return false;
            }
            Key key = (Key) obj;
            // Two keys match only when they hold the very same object and the same number;
            // distinct objects that are equal by value never match.
            return this.object == key.object && this.number == key.number;
        }

        @Override
        public final int hashCode() {
            // Uses the identity hash so it stays consistent with equals; identity hash 2 and
            // number 3 give 2 * 65535 + 3 = 131073.
            return System.identityHashCode(this.object) * 65535 + this.number;
        }
    }

    public ExtensionIndex() {
        this.extensionsByKey = new HashMap<>();
    }

    /**
     * Uses double-checked locking: the volatile field lets later readers skip the lock, and the
     * first caller installs EMPTY when nothing has been set.
     */
    public static ExtensionIndex getInstance() {
        ExtensionIndex extensionIndex = instance;
        if (extensionIndex == null) {
            synchronized (ExtensionIndex.class) {
                extensionIndex = instance;
                if (extensionIndex == null) {
                    extensionIndex = EMPTY;
                    instance = extensionIndex;
                }
            }
        }
        return extensionIndex;
    }

    public ExtensionIndex(boolean empty) {
        // The flag is not read; the map is immutable, so putting into it throws
        // UnsupportedOperationException.
        this.extensionsByKey = Collections.emptyMap();
    }
}
