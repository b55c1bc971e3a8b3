/*
 * Logs each outgoing OkHttp request as a cURL command, then forwards the request unchanged down
 * the chain. The request body is copied into a buffer to read it as text, and header names are
 * gathered case-insensitively with one value looked up per name. The pieces are joined into a
 * single command line, which print wraps with the URL and divider lines.
 */
package com.cymeren.kkiosk.network.interceptors

import com.cymeren.kkiosk.logger
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.nio.charset.Charset
import java.util.TreeSet

/**
 * A OkHttp [Interceptor] which logs HTTP request data in cURL format.
 */
class CurlLoggerInterceptor : Interceptor {
    companion object {
        val UTF8 = Charset.forName("UTF-8")

        val LINE_DIVIDER = "─".repeat(120)
    }

    val logger = logger()

    private fun createHeader(header: String, value: String?): String {
        return "--header '$header: $value'"
    }

    private fun print(url: String, message: String) {
        logger.log(" \nURL: $url\n$LINE_DIVIDER\n$message  \n$LINE_DIVIDER\n ")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        var requestBodyPreview = ""

        val requestBody = request.body

        if (requestBody != null) {
            val buffer = Buffer()
            // The body is written into a separate Buffer so it can be read as text for the log.
            requestBody.writeTo(buffer)
            val requestMediaType = requestBody.contentType()
            // A body with no content type gets neither a Content-Type header nor a --data part in
            // the log.
            if (requestMediaType != null) {
                requestBodyPreview = createHeader(
                    "Content-Type",
                    requestMediaType.toString()
                ) + " --data '" + buffer.readString(requestMediaType.charset() ?: UTF8) + "'"
            }
        }

        val headers = request.headers

        // Names that differ only in case, such as "Accept" and "accept", collapse into one entry,
        // kept in sorted order.
        val uniqueHeaderKeys = TreeSet(String.CASE_INSENSITIVE_ORDER)

        for (i in 0 until headers.size) {
            uniqueHeaderKeys.add(headers.name(i))
        }

        val requestHeaders = mutableListOf<Pair<String, String?>>()

        // request.header returns a single value per name, so a header sent several times appears
        // only once.
        for (key in uniqueHeaderKeys) {
            requestHeaders.add(
                key to request.header(key)
            )
        }

        val headerOptions = requestHeaders.joinToString(" ") {
            createHeader(it.first, it.second)
        }

        val cUrl = """
                cURL --request ${request.method.uppercase()} $headerOptions $requestBodyPreview "${request.url}" --location
                """.trimIndent()

        print(request.url.toString(), cUrl)

        // The command is logged before proceeding, so it appears even if the call then fails.
        return chain.proceed(request)
    }
}
