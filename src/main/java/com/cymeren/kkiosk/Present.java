/*
 * Present-value case of Optional: isPresent returns true, get returns the held reference, and
 * equals, hashCode and toString are all based on that reference.
 */
package com.cymeren.kkiosk;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class Present<T> extends Optional<T> {
    public final T reference;

    public Present(T reference) {
        this.reference = reference;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final T get() {
        return this.reference;
    }

    @Override
    public final boolean equals(@NullableDecl Object object) {
        // A Present is equal only to another Present whose reference is equal to this one's.
        if (object instanceof Present) {
            Present<?> other = (Present<?>)object;
            return this.reference.equals(other.reference);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String text = String.valueOf(this.reference);
        // Capacity 13 covers the 12 characters of "Optional.of(" plus the closing parenthesis. A
        // reference printing as abc gives Optional.of(abc), which is 16 characters.
        StringBuilder builder = new StringBuilder(text.length() + 13);
        builder.append("Optional.of(");
        builder.append(text);
        builder.append(")");
        return builder.toString();
    }
}
