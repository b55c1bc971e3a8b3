/*
 * Exposes an Iterable as a Sequence, delegating each iterator() call to it.
 */
package com.cymeren.kkiosk

class IterableWrapper2(@JvmField val iterable: Iterable<Any?>) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> {
        return iterable.iterator()
    }
}
