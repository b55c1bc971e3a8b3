package com.cymeren.kkiosk

import kotlin.sequences.Sequence as IteratorSource

/**
 * Returns the same iterator every time, so it can be walked only once.
 */
class IterableWrapper<T>(val iterator: Iterator<T>) : IteratorSource<T> {

    override fun iterator(): Iterator<T> {
        return iterator
    }
}
