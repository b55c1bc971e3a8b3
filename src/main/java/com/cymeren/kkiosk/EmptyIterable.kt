/*
 * An empty sequence whose iterator is EmptyIterator; indexing at any position returns the same
 * empty object.
 */
package com.cymeren.kkiosk

internal object EmptyIterable : Sequence<Nothing>, Indexed {
    override fun at(index: Int) = this

    override fun iterator(): Iterator<Nothing> = EmptyIterator
}
