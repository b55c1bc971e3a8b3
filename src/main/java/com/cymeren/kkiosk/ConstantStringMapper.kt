/*
 * Ignores its input and returns the fixed string, unchecked-cast to R.
 */
package com.cymeren.kkiosk

class ConstantStringMapper<T, R>(val value: String) : Function<T, R> {
    override fun apply(ignored: T) = value as R
}
