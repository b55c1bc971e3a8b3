/*
 * Unwraps a NullableType to its orNull value, which may be null.
 */
package com.cymeren.kkiosk

internal object ResultMapper : Function1<NullableType<*>, Any?> {
    override fun invoke(value: NullableType<*>): Any? = value.orNull
}
