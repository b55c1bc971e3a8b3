/*
 * Adapts a no-argument action into a unary function that discards its argument.
 */
package com.cymeren.kkiosk

class IgnoreArgFunction(val action: () -> Any?) : UnaryFunction<Any, Any?> {
    override fun invoke(p1: Any) = action()
}
