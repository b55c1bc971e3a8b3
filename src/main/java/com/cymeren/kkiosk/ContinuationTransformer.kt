/*
 * Coroutine context element, found by its companion Key, that wraps continuations and later
 * releases them.
 */
package com.cymeren.kkiosk

public interface ContinuationTransformer : CoroutineContext.Element {

    public companion object Key : CoroutineContext.Key<ContinuationTransformer>

    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    public fun releaseContinuation(continuation: Continuation<*>)
}
