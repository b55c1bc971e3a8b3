/*
 * Serializable lazy value that runs its initializer on the first read and caches the result;
 * toString does not trigger that first run.
 */
package com.cymeren.kkiosk

import java.io.Serializable

internal class LazyValueHolder<T>(
    private var initializer: Function0<T>?
) : ValueProvider2<T>, Serializable {

    private var _value: Any? = UninitializedMarker

    override val value: T
        get() {
            if (_value === UninitializedMarker) {
                // If the initializer throws, _value stays unset and the initializer is kept, so
                // the next read retries.
                _value = initializer!!()
                // Dropping the initializer releases whatever it captured once the value exists.
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun toString(): String =
        if (_value !== UninitializedMarker) value.toString() else "Lazy value not initialized yet."
}
