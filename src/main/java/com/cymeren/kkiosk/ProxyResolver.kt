/*
 * Builds the proxy list for a URL. An explicit proxy is used alone; otherwise the address's
 * ProxySelector is asked, with a single NO_PROXY as the fallback.
 */
package com.cymeren.kkiosk

import okhttp3.HttpUrl
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList

import java.net.Proxy
import kotlin.jvm.internal.Lambda

class ProxyResolver(val routeSelector: RouteSelector, val proxy: Proxy?, val url: HttpUrl) :
    Lambda<List<Proxy>>(0), () -> List<Proxy> {
    override fun invoke(): List<Proxy> {
        proxy?.let { return listOf(it) }

        val uri = url.toUri()
        // A URI with no host gets a direct connection without asking the selector.
        if (uri.host == null) return immutableListOf(Proxy.NO_PROXY)

        // A null or empty result from the selector also falls back to NO_PROXY.
        return routeSelector.address.proxySelector.select(uri)?.takeIf(Collection<Proxy>::isNotEmpty)?.toImmutableList()
            ?: immutableListOf(Proxy.NO_PROXY)
    }
}
