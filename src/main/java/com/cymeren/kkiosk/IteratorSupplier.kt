/*
 * Each call asks the wrapped iterable for a new iterator and returns it as Any?.
 */
package com.cymeren.kkiosk

internal class IteratorSupplier(
    private val iterable: Iterable<Any?>
) : () -> Any? {
    override fun invoke(): Any? {
        return iterable.iterator()
    }
}
