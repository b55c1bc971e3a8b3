/*
 * Continuation base that keeps its coroutine context and caches the interceptor's wrapper on first
 * use, falling back to itself when the context has no ContinuationTransformer.
 */
package com.cymeren.kkiosk

abstract class InterceptableContinuation(
    completion: Continuation<Any?>?,
    @JvmField val _context: CoroutineContext?
) : BaseContinuation(completion) {
    /**
     * Takes the completion's context; with a null completion the stored context is null and
     * reading context throws.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context!!

    @JvmField
    @Transient
    var intercepted: Continuation<Any?>? = null

    // The interceptor's result, or this continuation itself, is cached on first use
    public fun intercepted(): Continuation<Any?> =
        intercepted
                ?: (context[ContinuationTransformer.KEY]?.interceptContinuation(this) ?: this)
                        .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Only a wrapper made by the transformer is handed back; when interception returned this
        // object, nothing is released.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationTransformer.KEY]!!.releaseContinuation(intercepted)
        }
        // Afterwards intercepted() returns this marker instead of intercepting again.
        this.intercepted = ReleasedContinuation
    }
}
