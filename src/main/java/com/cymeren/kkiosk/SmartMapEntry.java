/*
 * Holds one key and value for a sorted map owner. Entries are ordered by key alone. Equality and
 * hashing follow the Map.Entry rules, so an entry compares equal to any other Map.Entry with the
 * same key and value.
 */
package com.cymeren.kkiosk;

import java.util.Map;

/**
 * Map entry that checks its owner is mutable before its value is replaced.
 */
public final class SmartMapEntry implements Comparable, Map.Entry {
    public final Comparable key;
    public Object value;
    public final SortedMapOwner owner;

    /**
     * The key of the given entry must be Comparable, or the cast throws ClassCastException.
     */
    public SmartMapEntry(final SortedMapOwner owner, final Map.Entry entry) {
        this(owner, (Comparable) entry.getKey(), entry.getValue());
    }

    public SmartMapEntry(final SortedMapOwner owner, final Comparable key, final Object value) {
        this.key = key;
        this.value = value;
        this.owner = owner;
    }

    @Override
    public int compareTo(final Object o) {
        // Comparing with a non-SmartMapEntry throws ClassCastException, and a null key throws
        // NullPointerException here, though equals and hashCode accept null.
        SmartMapEntry other = (SmartMapEntry) o;
        return this.key.compareTo(other.key);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Map.Entry)) {
            return false;
        } else {
            Map.Entry entry = (Map.Entry)o;
            boolean matches;
            // Keys match when both are null or equal; only then are the values checked the same
            // way.
            if (this.key == null) {
                if (entry.getKey() != null) {
                    return false;
                }
            } else if (!this.key.equals(entry.getKey())) {
                return false;
            }

            if (this.value == null) {
                if (entry.getValue() == null) {
                    return true;
                }
            } else if (this.value.equals(entry.getValue())) {
                return true;
            }

            matches = false;
            return matches;
        }
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        int keyHash = this.key == null ? 0 : this.key.hashCode();
        int valueHash = this.value == null ? 0 : this.value.hashCode();
        // XOR of the two hashes with null counted as 0 is the Map.Entry hash, so an entry hashes
        // like any equal entry.
        return keyHash ^ valueHash;
    }

    @Override
    public Object setValue(Object value) {
        // The check runs before the assignment, so a failing check leaves the old value in place.
        SortedMapOwner.checkMutable(this.owner);
        Object oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    @Override
    public String toString() {
        String keyText = String.valueOf(this.key);
        String valueText = String.valueOf(this.value);
        // The length passed on is the key length plus one for "=" plus the value length: key a and
        // value bc give 2 + 2 = 4, the length of a=bc.
        int keyLength = keyText.length() + 1;
        return StringHelper.concat(valueText.length() + keyLength, keyText, "=", valueText);
    }
}
