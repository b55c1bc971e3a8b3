/*
 * Declares a buffered byte source that is both an okio Source and a NIO ReadableByteChannel, so
 * one implementation can serve okio pipelines and channel-based code. Its methods cover reading
 * fixed-width numbers, strings, byte arrays and lines, searching, skipping, and draining into a
 * Sink.
 */
package com.cymeren.kkiosk

import okio.Source
import okio.Options
import okio.ByteString
import okio.Sink
import okio.Buffer

import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

interface BufferedSource : Source, ReadableByteChannel {

    @Throws(IOException::class)
    fun select(options: Options): Int

    @Throws(IOException::class)
    fun skip(byteCount: Long)

    @Throws(IOException::class)
    fun readLong(): Long

    @Throws(IOException::class)
    fun readString(charset: Charset): String

    fun inputStream(): InputStream

    @Throws(IOException::class)
    fun indexOf(bytes: ByteString): Long

    @Throws(IOException::class)
    fun readAll(sink: Sink): Long

    @Throws(IOException::class)
    fun require(byteCount: Long)

    @Throws(IOException::class)
    fun readByteString(byteCount: Long): ByteString

    @Throws(IOException::class)
    fun request(byteCount: Long): Boolean

    /**
     * The only read here with a nullable result.
     */
    @Throws(IOException::class)
    fun readUtf8Line(): String?

    fun buffer(): Buffer

    @Throws(IOException::class)
    fun readByte(): Byte

    @Throws(IOException::class)
    fun readInt(): Int

    @Throws(IOException::class)
    fun readShort(): Short

    @Throws(IOException::class)
    fun exhausted(): Boolean

    @Throws(IOException::class)
    fun readByteArray(byteCount: Long): ByteArray

    @Throws(IOException::class)
    fun readUtf8(byteCount: Long): String
}
