package com.cymeren.kkiosk

import okhttp3.Protocol

import javax.net.ssl.SSLSocket

/**
 * Checks isSupported and isTlsSupported before configureTls or getSelectedProtocol on a socket.
 */
interface TlsSocketAdapter {
    /**
     * Returns true if this adapter can be used to initiate a TLS connection.
     */
    fun isSupported(): Boolean

    /** Returns true if [sslSocket] can communicate with this adapter. */
    fun isTlsSupported(sslSocket: SSLSocket): Boolean

    /** Returns the negotiated protocol. */
    fun getSelectedProtocol(socket: SSLSocket): String?

    /**
     * Configure the TLS connection.
     */
    fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}
