/*
 * Each call returns a new iterator over the held array's elements.
 */
package com.cymeren.kkiosk

import kotlin.jvm.internal.iterator as arrayIterator

class ArrayValuesLambda(val values: Array<Any?>) : () -> Any? {
    override fun invoke() = arrayIterator(values)
}
