/*
 * Output contract that joins an okio Sink with an NIO WritableByteChannel and adds typed writers
 * for byte strings, byte arrays, numbers and UTF-8 text. Each writer returns the sink so calls can
 * be chained, and any of them may throw IOException.
 */
package com.cymeren.kkiosk

import okio.Sink
import okio.Buffer
import okio.ByteString
import okio.Source

import java.io.IOException
import java.nio.channels.WritableByteChannel

interface ByteSink : Sink, WritableByteChannel {
    fun buffer(): Buffer

    @Throws(IOException::class)
    fun write(byteString: ByteString): ByteSink

    @Throws(IOException::class)
    fun writeAll(source: Source): Long

    @Throws(IOException::class)
    fun writeBytes(source: ByteArray): ByteSink

    @Throws(IOException::class)
    fun writeBytesRange(source: ByteArray, offset: Int, byteCount: Int): ByteSink

    @Throws(IOException::class)
    fun writeHexLong(v: Long): ByteSink

    @Throws(IOException::class)
    fun writeInt(i: Int): ByteSink

    @Throws(IOException::class)
    fun writeUtf8(string: String): ByteSink

    @Throws(IOException::class)
    fun writeDecimalLong(v: Long): ByteSink

    @Throws(IOException::class)
    fun writeIntLe(i: Int): ByteSink

    @Throws(IOException::class)
    fun writeShort(s: Int): ByteSink

    /**
     * Restated here so that flush carries the IOException declaration for Java callers.
     */
    @Throws(IOException::class)
    override fun flush()
}
