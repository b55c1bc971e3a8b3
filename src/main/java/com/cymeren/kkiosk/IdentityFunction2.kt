/*
 * Shared unary function that returns its argument unchanged, including null.
 */
package com.cymeren.kkiosk

object IdentityFunction2 : UnaryFunction<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return p1
    }
}
