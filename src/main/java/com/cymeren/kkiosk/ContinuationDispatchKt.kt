package com.cymeren.kkiosk

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

@JvmField
internal val UNDEFINED = Symbol("UNDEFINED")

/**
 * Resumes the delegate in the given mode. Modes 0 and 1 with a matching cancellable flag reuse
 * this task as the Runnable; every other case resumes in place through resumeWithMode.
 */
internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    val delegate = this.delegate
    // only modes 0 and 1 can go through this task's own Runnable
    if ((mode == 0 || mode == 1) && delegate is DispatchedContinuation<*> && mode.isCancellableMode == resumeMode.isCancellableMode) {
        // dispatch directly using this instance's Runnable implementation
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        // When the dispatcher asks for dispatching, the task is queued on it; otherwise it runs on
        // the current thread through the thread-local event loop.
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            val eventLoop = ThreadLocalEventLoop.eventLoop
            // If an unconfined loop is already running on this thread, the task joins its queue
            // instead of running nested inside it.
            if (eventLoop.isUnconfinedLoopActive) {
                eventLoop.dispatchUnconfined(this)
            } else {
                // The use count is raised here and lowered in finally, so it stays balanced even
                // when the resume throws.
                eventLoop.incrementUseCount(unconfined = true)
                try {
                    // Mode 3 resumes the continuation right here, inside its own context.
                    resumeWithMode(this, this.delegate, 3)
                    // Drains every unconfined task queued during the resume before returning.
                    while (eventLoop.processUnconfinedEvent()) {
                    }
                } catch (e: Throwable) {
                    // A throwable from the resume or the drain goes to handleFatalException and
                    // does not reach the caller.
                    handleFatalException(e, null)
                } finally {
                    eventLoop.decrementUseCount(unconfined = true)
                }
            }
        }
    } else {
        resumeWithMode(this, delegate, mode)
    }
}

/**
 * Takes the task's state once and resumes the delegate with it. Mode 4 consumes the state without
 * resuming; a mode outside 0..4 throws IllegalStateException.
 */
internal fun <T> resumeWithMode(task: DispatchedTask<in T>, delegate: Continuation<T>, mode: Int) {
    val state = task.takeState()
    var exception: Throwable? = (state as? CompletedExceptionally)?.cause
    if (exception != null) {
        // Restore the stack trace unless the delegate is itself a dispatched task
        if (delegate !is DispatchedTask<*>) {
            exception = recoverStackTrace(exception, delegate)
        }
        when (mode) {
            0 -> delegate.resumeWith(Result.failure(exception)) // atomic
            1 -> delegate.resumeCancellableWithException(exception) // cancellable
            2 -> delegate.resumeDirectWithException(exception) // direct
            // Mode 3 needs a DispatchedContinuation; any other delegate fails this cast with
            // ClassCastException.
            3 -> (delegate as DispatchedContinuation<T>).resumeUndispatchedWithException(exception) // undispatched
            4 -> { // ignored
            }
            else -> error("Invalid mode $mode")
        }
    } else {
        val value: T = task.getSuccessfulResult(state)
        when (mode) {
            0 -> delegate.resumeWith(Result.success(value)) // atomic
            1 -> delegate.resumeCancellable(value) // cancellable
            2 -> delegate.resumeDirect(value) // direct
            // As with the failure path, mode 3 casts and fails on a delegate that is not a
            // DispatchedContinuation.
            3 -> (delegate as DispatchedContinuation<T>).resumeUndispatched(value) // undispatched
            4 -> { // ignored
            }
            else -> error("Invalid mode $mode")
        }
    }
}

internal fun <T> Continuation<T>.resumeCancellable(value: T) {
    if (this is DispatchedContinuation) {
        if (dispatcher.isDispatchNeeded(context)) {
            // _state and resumeMode are stored before dispatch because the dispatched run reads
            // them.
            _state = value
            resumeMode = 1
            dispatcher.dispatch(context, this)
        } else {
            executeUnconfined(value, 1) {
                // Nothing is resumed when resumeCancelled() returns true.
                if (!resumeCancelled()) {
                    resumeUndispatched(value)
                }
            }
        }
    } else {
        resume(value)
    }
}

internal fun <T> Continuation<T>.resumeCancellableWithException(exception: Throwable) {
    if (this is DispatchedContinuation) {
        val context = continuation.context
        val exceptionState = CompletedExceptionally(exception)
        if (dispatcher.isDispatchNeeded(context)) {
            _state = CompletedExceptionally(exception)
            resumeMode = 1
            dispatcher.dispatch(context, this)
        } else {
            executeUnconfined(exceptionState, 1) {
                if (!resumeCancelled()) {
                    resumeUndispatchedWithException(exception)
                }
            }
        }
    } else {
        resumeWithStackTrace(exception)
    }
}

internal fun <T> Continuation<T>.resumeDirect(value: T) {
    if (this is DispatchedContinuation) {
        continuation.resume(value)
    } else {
        resume(value)
    }
}

internal fun <T> Continuation<T>.resumeDirectWithException(exception: Throwable) {
    if (this is DispatchedContinuation) {
        continuation.resumeWithStackTrace(exception)
    } else {
        resumeWithStackTrace(exception)
    }
}

/**
 * Returns true only when the continuation was queued on an active unconfined loop. Returns false
 * when it ran here, or when a yield found the queue empty.
 */
private inline fun DispatchedContinuation<*>.executeUnconfined(contState: Any?, mode: Int, doYield: Boolean = false, block: () -> Unit): Boolean {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    // a yield with nothing else queued has nothing to give way to
    if (doYield && eventLoop.isUnconfinedQueueEmpty) return false
    return if (eventLoop.isUnconfinedLoopActive) {
        // State and mode are stored before queuing, for the same reason as a dispatched resume.
        _state = contState
        resumeMode = mode
        eventLoop.dispatchUnconfined(this)
        true
    } else {
        eventLoop.incrementUseCount(unconfined = true)
        try {
            block()
            while (true) {
                // break when all unconfined continuations where executed
                if (!eventLoop.processUnconfinedEvent()) break
            }
        } catch (e: Throwable) {
            handleFatalException(e, null)
        } finally {
            eventLoop.decrementUseCount(unconfined = true)
        }
        false
    }
}

/**
 * True when queued behind an active loop; false when nothing was queued to yield to, or after
 * running and draining inline.
 */
internal fun DispatchedContinuation<Unit>.yieldUndispatched(): Boolean =
    executeUnconfined(Unit, 1, doYield = true) {
        run()
    }

private inline fun <T> DispatchedContinuation<T>.resumeUndispatched(value: T) {
    withCoroutineContext(context, countOrElement) {
        continuation.resume(value)
    }
}

private inline fun <T> DispatchedContinuation<T>.resumeUndispatchedWithException(exception: Throwable) {
    withCoroutineContext(context, countOrElement) {
        continuation.resumeWithStackTrace(exception)
    }
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun Continuation<*>.resumeWithStackTrace(exception: Throwable) {
    // The exception passes through recoverStackTrace before the continuation is resumed with it.
    resumeWithException(recoverStackTrace(exception, this))
}
