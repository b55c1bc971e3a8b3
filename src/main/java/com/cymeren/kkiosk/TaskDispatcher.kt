/*
 * Abstract coroutine dispatcher element stored under ContinuationTransformer.KEY. It intercepts
 * each continuation by wrapping it in a DispatchedContinuation bound to this dispatcher, while
 * subclasses decide how dispatch runs a block. dispatchChecked forwards to dispatch, and
 * shouldDispatch answers true unless overridden. For lookup and removal, the only plain key that
 * matches is ContinuationTransformer.KEY.
 */
package com.cymeren.kkiosk


abstract class TaskDispatcher: AbstractContextElement(ContinuationTransformer.KEY),
    ContinuationTransformer {

    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    open fun dispatchChecked(context: CoroutineContext, block: Runnable) {
        dispatch(context, block)
    }

    open fun shouldDispatch(context: CoroutineContext): Boolean = true

    /**
     * Final, so every subclass wraps continuations the same way; each call creates a new
     * DispatchedContinuation.
     */
    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    override fun releaseContinuation(continuation: Continuation<*>) {
    }

    @Suppress("DEPRECATION")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        @Suppress("UNCHECKED_CAST")
        if (key is AbstractContextKey<*, *>) {
            if (this.key === key) throw NullPointerException() else null
        } else {
            // Returns this dispatcher for ContinuationTransformer.KEY and null for any other plain
            // key.
            if (ContinuationTransformer.KEY === key) this as E else null
        }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        if (key is AbstractContextKey<*, *>) {
            if (this.key === key) throw NullPointerException() else this
        } else {
            // Removing that key leaves an empty context, because this element is a whole context
            // on its own.
            if (ContinuationTransformer.KEY === key) EmptyCoroutineContext else this
        }

    /**
     * Prints the simple class name and the hex identity joined by "@".
     */
    override fun toString(): String = "${KoinHelper.classSimpleName(this)}@${KoinHelper.hexAddress(this)}"
}
