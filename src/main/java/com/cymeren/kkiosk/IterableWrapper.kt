/*
 * Every iterator() call returns the same iterator, so the elements can be walked only once.
 */
package com.cymeren.kkiosk

class IterableWrapper<T>(val iterator: Iterator<T>) : Sequence<T> {

    override fun iterator(): Iterator<T> {
        return iterator
    }
}
