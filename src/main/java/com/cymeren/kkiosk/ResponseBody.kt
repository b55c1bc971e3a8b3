/*
 * Abstract HTTP response body that reads from a buffered okio source, with media type and length
 * supplied by subclasses. readString decodes the whole source into one string and then closes it;
 * close shuts the source without raising errors. SourceReader wraps a source as a Reader that
 * builds its decoding stream on the first read.
 */
package com.cymeren.kkiosk

import okhttp3.MediaType
import okio.BufferedSource
import okhttp3.internal.readBomAsCharset
import okhttp3.internal.closeQuietly

import java.io.Closeable
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

abstract class ResponseBody : Closeable {
    abstract val contentType: MediaType?

    abstract val contentLength: Long

    abstract val source : BufferedSource

    var reader : Reader? = null

    @Throws(IOException::class)
    fun readString(): String {
        // The source is closed even when decoding throws. The charset comes from the content type,
        // or else the default, unless a leading byte order mark names another.
        source.use { source ->
            val charset = contentType?.charset(DefaultCharsets.DEFAULT) ?: DefaultCharsets.DEFAULT
            return source.readString(source.readBomAsCharset(charset))
        }
    }


    override fun close() = source.closeQuietly()

    class SourceReader(
        private val source: BufferedSource,
        private val charset: Charset
    ) : Reader() {
        private var closed: Boolean = false
        private var delegate: Reader? = null

        @Throws(IOException::class)
        override fun read(cbuf: CharArray, off: Int, len: Int): Int {
            if (closed) throw IOException("Stream closed")
            var delegate = this.delegate
            if (delegate == null) {
                delegate = InputStreamReader(source.inputStream(), source.readBomAsCharset(charset))
                this.delegate = delegate
            }
            return delegate.read(cbuf, off, len)
        }

        @Throws(IOException::class)
        override fun close() {
            closed = true
            delegate?.close() ?: source.close()
        }
    }

    companion object
}
