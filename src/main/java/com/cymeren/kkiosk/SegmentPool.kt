package com.cymeren.kkiosk

object SegmentPool {
    internal const val MAX_SIZE = 64 * 1024 // 64 KiB.

    /** Singly-linked list of segments. */
    internal var head: Segment? = null

    /** Total bytes in this pool. */
    internal var byteCount = 0L

    fun take(): Segment {
        synchronized(this) {
            head?.let { result ->
                head = result.next
                result.next = null
                // Every pooled segment counts as 8192 bytes, so at most eight fit under MAX_SIZE
                // (65536 / 8192).
                byteCount -= 8192
                return result
            }
        }
        // An empty pool allocates a new segment rather than waiting.
        return Segment()
    }

    fun recycle(segment: Segment) {
        require(segment.next == null && segment.prev == null) { "Failed requirement." }
        if (segment.shared) return // This segment cannot be recycled.
        synchronized(this) {
            if (byteCount + 8192 > MAX_SIZE) return // Pool is full.
            byteCount += 8192
            segment.next = head
            // Reset so a reused segment starts empty.
            segment.pos = 0
            segment.limit = 0
            head = segment
        }
    }
}
