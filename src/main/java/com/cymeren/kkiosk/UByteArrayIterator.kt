/*
 * Steps through an unsigned byte array's raw bytes and wraps each as UByte. Only ElementIterator
 * instances get past the cast, and reading past the end throws NoSuchElementException.
 */
package com.cymeren.kkiosk

import java.util.NoSuchElementException

public abstract class UByteArrayIterator : Iterator<UByte> {
    override fun next(): UByte {
        val iterator = this as UnsignedByteArray.ElementIterator
        val index = iterator.index
        val array = iterator.array
        if (index >= array.size) {
            throw NoSuchElementException(iterator.index.toString())
        }
        iterator.index = index + 1
        return UByte(array[index])
    }
}
