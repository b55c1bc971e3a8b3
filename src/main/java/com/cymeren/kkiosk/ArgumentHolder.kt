/*
 * Holds a coroutine context, a fixed-size array that starts filled with nulls, and a write index
 * that starts at 0.
 */
package com.cymeren.kkiosk

import kotlin.coroutines.CoroutineContext

class ArgumentHolder(
    @JvmField
    val context: CoroutineContext,
    capacity: Int
) {

    @JvmField
    var index = 0

    @JvmField
    var values: Array<Any?> = arrayOfNulls(capacity)
}
