/*
 * Computes a value on first access and caches it with double-checked locking: a volatile read
 * serves the common case, and only threads that still see the UNINITIALIZED_VALUE marker take the
 * lock and check again. The initializer is dropped once it has run so whatever it captured can be
 * collected. If the initializer throws, _value stays uninitialised and the next access runs it
 * again.
 */
package com.cymeren.kkiosk

import java.io.Serializable

class SynchronizedLazyImpl<out T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile private var _value: Any? = UNINITIALIZED_VALUE
    /**
     * Without a lock argument the instance synchronises on itself.
     */
    private val lock = lock ?: this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                // Another thread may have set the value while this one waited for the lock, so the
                // initializer must not run again.
                val _v2 = _value
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    /**
     * toString reads value only once it is set, so printing never triggers initialisation.
     */
    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
