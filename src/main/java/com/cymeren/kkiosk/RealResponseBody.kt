/*
 * ResponseBody that returns the source, media type and length it was built with; it reads and
 * computes nothing itself.
 */
package com.cymeren.kkiosk

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource

class RealResponseBody(
    private val source: BufferedSource,
    private val contentType: MediaType?,
    private val contentLength: Long
) : ResponseBody() {
    override fun contentType(): MediaType? = contentType

    override fun contentLength(): Long = contentLength

    override fun source(): BufferedSource = source
}
