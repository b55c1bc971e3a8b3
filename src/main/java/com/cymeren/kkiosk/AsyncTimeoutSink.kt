package com.cymeren.kkiosk

/**
 * Wraps a sink so each timed write moves at most 64 KiB, splitting on segment boundaries.
 */
class AsyncTimeoutSink(val timeout: WatchdogTimeout, val sink: Sink2) : Sink2 {

    override fun write(source: ByteChunkBuffer, byteCount: Long) {
        checkOffsetAndCount(source.size, 0L, byteCount)

        var remaining = byteCount
        while (remaining > 0L) {
            // Count how many bytes to write. This loop guarantees we split on a segment boundary.
            var toWrite = 0L
            var s = source.head!!
            // Whole segments are added until 64 KiB or the remaining count is reached. With
            // 8192-byte segments, eight segments make one chunk.
            while (toWrite < 65536L) {
                val segmentSize = (s.limit - s.pos).toLong()
                toWrite += segmentSize
                if (toWrite >= remaining) {
                    toWrite = remaining
                    break
                }
                s = s.next!!
            }

            // Emit one write. Only this section is subject to the timeout.
            timeout.withTimeout { sink.write(source, toWrite) }

            remaining -= toWrite
        }
    }

    override fun flush() = timeout.withTimeout { sink.flush() }

    override fun close() = timeout.withTimeout { sink.close() }

    override fun timeout(): SinkTimeout = timeout

    override fun toString() = "AsyncTimeout.sink($sink)"
}
