/*
 * An interceptor receives a chain that exposes the current call and request, and can proceed with
 * a request to get the response.
 */
package com.cymeren.kkiosk

import okhttp3.Response
import okhttp3.Request
import okhttp3.Call

import java.io.IOException

interface Interceptor {
    @Throws(IOException::class)
    abstract fun intercept(chain: Chain): Response

    interface Chain {
        @Throws(IOException::class)
        fun proceed(request: Request): Response

        fun call(): Call

        fun request(): Request
    }
}
