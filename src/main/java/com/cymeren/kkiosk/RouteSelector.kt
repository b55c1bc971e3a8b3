/*
 * Walks the proxies available for one address, plus any postponed routes. Construction resolves
 * the proxy list for the address URL, reports the start and end of selection to the event
 * listener, and points the cursor at the first proxy. hasNext stays true while proxies remain
 * unvisited or postponed routes exist; Selection is a batch of routes with its own cursor.
 */
package com.cymeren.kkiosk

import okhttp3.Address
import okhttp3.internal.connection.RouteDatabase
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.HttpUrl

import java.net.InetSocketAddress
import java.net.Proxy

class RouteSelector(
        val address: Address,
        private val routeDatabase: RouteDatabase,
        private val call: Call,
        private val eventListener: EventListener
) {
    /** State for negotiating the next proxy to attempt. */
    private var proxies = listOf<Proxy>()
    private var inetSocketAddresses = listOf<InetSocketAddress>()

    /** State for negotiating failed routes */
    private val postponedRoutes = mutableListOf<ConnectionRoute>()

    init {
        resetNextProxy(address.url, address.proxy)
    }

    /** Returns true if there's another route to attempt. */
    operator fun hasNext(): Boolean = hasNextProxy() || postponedRoutes.isNotEmpty()

    private fun hasNextProxy() = nextProxyIndex < proxies.size

    /**
     * This initializer runs after the init block, so it sets the index back to zero after
     * resetNextProxy has already done so.
     */
    private var nextProxyIndex = 0
    private fun resetNextProxy(url: HttpUrl, proxy: Proxy?) {
        val proxyResolver = ProxyResolver(this, proxy, url)
        eventListener.proxySelectStart(call, url)
        proxies = proxyResolver.invoke()
        nextProxyIndex = 0
        eventListener.proxySelectEnd(call, url, proxies)
    }

    class Selection(val routes: List<ConnectionRoute>) {
        private var nextRouteIndex = 0

        val hasNext: Boolean get() = nextRouteIndex < routes.size
    }
}
