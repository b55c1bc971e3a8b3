/*
 * Immutable route to a server through OkHttp: the target address, the proxy and the resolved
 * socket address. equals and hashCode both use all three parts.
 */
package com.cymeren.kkiosk

import okhttp3.Address

import java.net.InetSocketAddress
import java.net.Proxy

/**
 * The concrete route needed to connect to a server: an [address], a [proxy] and a
 * [socketAddress].
 */
class ConnectionRoute(
    val address: Address,
    val proxy: Proxy,
    val socketAddress: InetSocketAddress
) {

    /**
     * True only when the address has an SSL socket factory and the proxy type is HTTP.
     */
    fun isHttpProxy(): Boolean =
        address.sslSocketFactory != null && proxy.type() == Proxy.Type.HTTP

    override fun equals(other: Any?): Boolean =
        other is ConnectionRoute && (other.address == address
                && other.proxy == proxy && other.socketAddress == socketAddress)

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + address.hashCode()
        result = 31 * result + proxy.hashCode()
        result = 31 * result + socketAddress.hashCode()
        return result
    }

    /**
     * Only the socket address is printed.
     */
    override fun toString(): String = ToStringHelper.start("Route{")
        .append(socketAddress)
        .append('}')
        .toString()
}
