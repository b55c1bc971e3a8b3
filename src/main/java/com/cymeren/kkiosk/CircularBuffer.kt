package com.cymeren.kkiosk

/**
 * Array-backed circular queue with head and tail offsets
 */
internal open class CircularBuffer<T> {
    // head & tail offsets
    @JvmField
	var head: Int = 0

    /**
     * Both offsets start at 0, over an initial array of 16 slots.
     */
    @JvmField
	var tail: Int = 0

    // elements array
    @JvmField
    var elements: Array<Any?> = arrayOfNulls<Any>(16)

}
