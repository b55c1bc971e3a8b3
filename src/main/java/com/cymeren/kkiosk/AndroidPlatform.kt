/*
 * Routes TLS work for each socket to the first adapter, in a list built once at construction, that
 * claims the socket. Both TLS setup and selected-protocol lookup go through that adapter. Trust
 * roots are indexed through Android's trust manager extensions where the trust manager allows it,
 * and otherwise by the base platform. Cleartext permission comes from the network security policy
 * on API 24 and above.
 */
package com.cymeren.kkiosk

import okhttp3.Protocol
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.ConscryptPlatform

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidPlatform : Platform() {
  private val providers: List<TlsSocketAdapter>

  init {
    // Adapters that cannot apply are put in as null and dropped below. The Play Services adapter
    // is always listed and is kept only if its own isSupported check passes.
    val adapters = listOf(
        if ("Dalvik" == System.getProperty("java.vm.name") && Build.VERSION.SDK_INT >= 29) {
          AndroidSocketAdapter()
        } else {
          null
        },
        if (ConscryptPlatform.isSupported) {
          ConscryptSocketAdapter()
        } else {
          null
        },
        PlayProviderSocketAdapter("com.google.android.gms.org.conscrypt"),
        if (BouncyCastlePlatform.isSupported) {
          BouncyCastleSocketAdapter()
        } else {
          null
        }
    )

    // The order is kept: the first adapter that handles a socket is used for it.
    providers = adapters.filterNotNull().filter { it.isSupported() }
  }

  /**
   * If the extensions constructor rejects the trust manager with IllegalArgumentException, the
   * base platform's index is used instead.
   */
  override fun buildTrustRootIndex(trustManager: X509TrustManager): CertificateIndex =
      try {
        val extensions = X509TrustManagerExtensions(trustManager)
        AndroidTrustRootIndex(trustManager, extensions)
      } catch (e: IllegalArgumentException) {
        super.buildTrustRootIndex(trustManager)
      }

  override fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // If no adapter claims the socket, nothing is configured and no error is raised.
    providers.firstOrNull { it.isTlsSupported(sslSocket) }?.configureTls(sslSocket, hostname,
        protocols)
  }

  /**
   * Returns null when no adapter claims the socket.
   */
  override fun getSelectedProtocol(socket: SSLSocket): String? =
      providers.firstOrNull { it.isTlsSupported(socket) }?.getSelectedProtocol(socket)

  /**
   * The lint warning is suppressed because the newer API is only reached behind the SDK 24 check.
   */
  @SuppressLint("NewApi")
  override fun isCleartextTrafficPermitted(hostname: String) =
      if (Build.VERSION.SDK_INT >= 24) NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
      else super.isCleartextTrafficPermitted(hostname)

  companion object {
    // True only on Android at API 29 or above; ConscryptPlatform.isSupported is not consulted
    // here.
    val supportsConscrypt = isAndroid && Build.VERSION.SDK_INT >= 29
  }
}
