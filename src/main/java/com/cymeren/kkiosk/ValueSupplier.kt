/*
 * Joins the outer holder's leading and trailing values anew on each invocation.
 */
package com.cymeren.kkiosk

class ValueSupplier(private val parent: OuterValueHolder) : () -> Any {
    override operator fun invoke(): Any {
        return Extensions.concat(parent.outer.leadingValues(), parent.outer.trailingValues());
    }
}
