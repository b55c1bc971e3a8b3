package com.cymeren.kkiosk

/**
 * Continuation of a suspended computation that delivers a value of type [T].
 */
public interface Continuation<in T> {
    /**
     * Context of the [Continuation].
     */
    public val context: CoroutineContext
    /**
     * Resumes the computation with the given [result].
     */
    public fun resumeWith(result: Result<T>)
}
