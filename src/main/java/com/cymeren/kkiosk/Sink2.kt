package com.cymeren.kkiosk

import java.io.Closeable
import java.io.Flushable
import java.io.IOException

/** Receives a stream of bytes. */
interface Sink2 : Closeable, Flushable {

    /**
     * Writes byteCount bytes taken from source; failures surface as IOException.
     */
    @Throws(IOException::class)
    fun write(source: ByteChunkBuffer, byteCount: Long)

    @Throws(IOException::class)
    override fun flush()

    /** Returns the timeout for this sink. */
    fun timeout(): SinkTimeout

    @Throws(IOException::class)
    override fun close()
}
