/*
 * Weakly holds a Throwable, registered with a ReferenceQueue, and compares by referent identity so
 * it can act as a hash key.
 */
package com.cymeren.kkiosk;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableWeakReference extends WeakReference<Throwable> {
    public final int hash;

    public ThrowableWeakReference(Throwable referent, ReferenceQueue<Throwable> queue) {
        super(referent, queue);
        if (referent == null) {
            throw new NullPointerException("The referent cannot be null");
        }
        // The identity hash is stored now, so hashCode stays the same after the referent is
        // collected.
        this.hash = System.identityHashCode(referent);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null || o.getClass() != ThrowableWeakReference.class) {
            return false;
        }
        if (this == o) {
            return true;
        }
        ThrowableWeakReference other = (ThrowableWeakReference) o;
        // Once both are cleared, get() is null on each, so two references with the same stored
        // hash then compare equal.
        return hash == other.hash && get() == other.get();
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
