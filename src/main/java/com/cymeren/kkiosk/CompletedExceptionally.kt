/*
 * Records the Throwable a computation ended with plus a handled flag stored as an Int, so
 * HANDLED_UPDATER can change it atomically, for instance with compareAndSet from 0 to 1. The
 * updater finds the field by name and needs it volatile, so _handled must keep both.
 */
package com.cymeren.kkiosk

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class CompletedExceptionally(
    @JvmField public val cause: Throwable,
    handled: Boolean = false
) {
    @Volatile
    @JvmField
    var _handled: Int = if (handled) 1 else 0

    override fun toString(): String = "$classSimpleName[$cause]"

    companion object {
        @JvmField
        val HANDLED_UPDATER: AtomicIntegerFieldUpdater<CompletedExceptionally> =
            AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally::class.java, "_handled")
    }
}
