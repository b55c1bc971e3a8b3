/*
 * Records a cancelled continuation as an exceptional completion; a null cause becomes a
 * CancellationException naming the continuation.
 */
package com.cymeren.kkiosk

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class CancelledContinuation(
    continuation: Continuation<*>,
    cause: Throwable?,
    handled: Boolean
) : CompletedExceptionally(cause ?: CancellationException("Continuation ${continuation} was cancelled normally"), handled) {

    companion object {
        /**
         * newUpdater finds _resumed by name and requires a volatile Int, so renaming it breaks
         * this.
         */
        private val RESUMED_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation::class.java, "_resumed")
    }

    @Volatile
    private var _resumed = 0

}
