package com.cymeren.kkiosk.network

import com.cymeren.kkiosk.SecureDataSource
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fills the `{auth_token}` placeholder of the profile API's Authorization header with the saved
 * access token as a Bearer token.
 */
class HeadersInterceptor(private val secureDataSource: SecureDataSource) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only a header equal to the placeholder is rewritten. Every other request passes through
        // untouched.
        if (request.header("Authorization") != AUTH_TOKEN_PLACEHOLDER) {
            return chain.proceed(request)
        }
        val token = secureDataSource.get("token_key").orEmpty()
        // header() replaces the placeholder rather than adding a second Authorization value.
        return chain.proceed(
            request.newBuilder().header("Authorization", "Bearer $token").build()
        )
    }

    private companion object {
        const val AUTH_TOKEN_PLACEHOLDER = "{auth_token}"
    }
}
