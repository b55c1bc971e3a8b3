/*
 * Holds an already-known value and returns it as is; toString delegates to that value.
 */
package com.cymeren.kkiosk

import java.io.Serializable

internal class ImmediateValue<T>(override val value: T) : ValueProvider2<T>, Serializable {
    override fun toString(): String = value.toString()
}
