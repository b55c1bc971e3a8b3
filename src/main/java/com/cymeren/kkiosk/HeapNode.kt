package com.cymeren.kkiosk

/**
 * A node whose heap is null currently sits in no heap.
 */
interface HeapNode {
    /** Reference to the heap this node is currently in. */
    var heap: ThreadSafeHeap<*>?

    /** [heap]'s index where this node currently is stored. */
    var index: Int
}
