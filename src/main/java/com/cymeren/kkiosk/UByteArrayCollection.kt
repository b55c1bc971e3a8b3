/*
 * Shows a ByteArray as a read-only Collection of UByte. Each stored byte is converted on the way
 * out, and each UByte is converted back when searched for. For example, a stored -1 comes out as
 * 255u, and contains(255u) looks for -1.
 */
package com.cymeren.kkiosk

import kotlin.UByte

import java.util.Arrays

@ExperimentalUnsignedTypes
class UByteArrayCollection(private val storage: ByteArray) : Collection<UByte> {

    override val size: Int get() = storage.size

    override operator fun contains(element: UByte) = storage.contains(element.toByte())

    override fun containsAll(elements: Collection<UByte>) =
        (elements as Collection<*>).all { it is UByte && storage.contains(it.toByte()) }

    override fun isEmpty(): Boolean = this.size == 0

    override operator fun iterator(): Iterator<UByte> = ByteArrayIterator(storage)

    class ByteArrayIterator(private val array: ByteArray) : UByteIterator() {
        private var index = 0

        override fun hasNext(): Boolean = index < array.size

        // There is no bounds check here; reading past the end throws from the array access, so
        // callers check hasNext first.
        override fun nextUByte(): UByte {
            val byte = array[index]
            index++

            return byte.toUByte()
        }
    }

    override fun equals(other: Any?): Boolean = other is UByteArrayCollection && storage == other.storage

    /**
     * Hashes the array's contents, not its identity.
     */
    override fun hashCode(): Int = Arrays.hashCode(storage)

    override fun toString(): String = "UByteArray(storage=" + Arrays.toString(storage) + ")"
}
