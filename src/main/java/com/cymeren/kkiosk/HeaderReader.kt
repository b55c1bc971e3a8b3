package com.cymeren.kkiosk

import okio.BufferedSource
import okhttp3.Headers

import java.io.IOException

/** Reads header lines from a [BufferedSource].  */
internal class HeaderReader(private val source: BufferedSource) {
    /**
     * One budget shared by every line this reader reads, starting at 256 KiB.
     */
    private var headerLimit: Long = 262144

    // Read headers into a new Headers object until the first blank line.
    @Throws(IOException::class)
    fun readHeaders(): Headers {
        val result = Headers.Builder()

        while (true) {
            val line = readLine()
            if (line.isEmpty()) {
                return result.build()
            }
            // the colon search starts at 1 so a leading ':' is not taken as the separator
            val offset = line.indexOf(':', 1)
            // Example: "Host: a" splits into name "Host" and value " a"; the value keeps its
            // leading space.
            if (offset != -1) {
                result.add(line.substring(0, offset), line.substring(offset + 1))
            } else if (line[0] == ':') {
                // a line starting with ':' and having no other colon gets an empty name
                result.add("", line.substring(1))
            } else {
                // A line with no colon is kept whole as the value, with an empty name.
                result.add("", line)
            }
        }
    }

    @Throws(IOException::class)
    fun readLine(): String {
        val line = source.readUtf8LineStrict(headerLimit)
        // Each line's length is subtracted, so the limit caps the whole header block, not a single
        // line.
        headerLimit -= line.length.toLong()
        return line
    }

}
