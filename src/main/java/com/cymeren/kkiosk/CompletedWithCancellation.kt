/*
 * Holds a completion result together with an optional handler to run on cancellation.
 */
package com.cymeren.kkiosk

class CompletedWithCancellation {
    @JvmField
    var result: Any? = null

    @JvmField
    var onCancellation: UnaryFunction<Throwable, Unit>? = null

    override fun toString(): String = "CompletedWithCancellation[$result]"
}
