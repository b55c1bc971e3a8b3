/*
 * Defines a keyed context in which every Element is also a context that holds only itself. For an
 * element, lookup, folding and key removal all act on that one element. plusContext folds another
 * context's elements onto this one through PlusAccumulator, and skips the fold when that context
 * is EmptyCoroutineContext.
 */
package com.cymeren.kkiosk

interface CoroutineContext {
    operator fun <E: Element> get(key: Key<E>): E?

    fun <R> fold(initial: R, operation: (R, Element) -> R): R


    fun minusKey(key: Key<*>): CoroutineContext

    interface Key<E : Element>
    interface Element : CoroutineContext {
        val key: Key<*>

        override operator fun <E : Element> get(key: Key<E>): E? {
            @Suppress("UNCHECKED_CAST")
            return if (this.key == key) this as E else null
        }

        override fun <R> fold(initial: R, operation: (R, Element) -> R): R = operation(initial, this)

        override fun minusKey(key: Key<*>): CoroutineContext {
            // Removing its own key leaves the empty context EmptyCoroutineContext.
            return if (this.key == key) EmptyCoroutineContext else this
        }

        fun plusContext(context: CoroutineContext): CoroutineContext {
            // This is an identity check against the shared empty object, not an equality check.
            return if (context !== EmptyCoroutineContext) {
                context.fold(this, PlusAccumulator)
            } else {
                this
            }
        }
    }

}
