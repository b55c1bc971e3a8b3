/*
 * Returns the certificates as passed through the checker's chain cleaner for hostname when one is
 * set, otherwise unchanged, and casts each entry to X509Certificate, which throws
 * ClassCastException for any other certificate type.
 */
package com.cymeren.kkiosk

import java.security.cert.Certificate
import java.security.cert.X509Certificate

class TrustedCertificatesLoader(
    private val certificateHandler: CertificateChecker,
    private val certificates: List<Certificate>,
    private val hostname: String
): Function0<List<X509Certificate?>> {
    override fun invoke(): List<X509Certificate?> = (certificateHandler.chainCleaner?.clean(certificates, hostname) ?: certificates)
        .map { it as X509Certificate }
}
