/*
 * An OkHttp Dns that resolves through InetAddress.getAllByName and returns every address found as
 * a list.
 */
package com.cymeren.kkiosk

import okhttp3.Dns

import java.net.InetAddress
import java.net.UnknownHostException

class SystemDnsResolver : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        try {
            return InetAddress.getAllByName(hostname).asList()
        } catch (e: NullPointerException) {
            val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHostException.initCause(e)
            throw unknownHostException
        }

    }
}
