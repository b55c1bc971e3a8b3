/*
 * Looks up the trusted CA certificate that issued a given certificate. The constructor groups the
 * certificates by subject name, keeping insertion order and dropping duplicates. A lookup takes
 * the group whose subject equals the certificate's issuer and returns the first member whose
 * public key verifies the certificate's signature.
 */
package com.cymeren.kkiosk

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

/**
 * Performs indexed queries of trusted root certificates.
 * Constructs [CertificateIndex] with multiple [caCerts].
 */
class TrustedCertificateIndex(
    vararg caCerts: X509Certificate
) : CertificateIndex {

    val certificatesByIssuer: Map<X500Principal, Set<X509Certificate>>

    init {

        val map = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()
        for (caCert in caCerts) {
            val subjectX500Principal = caCert.subjectX500Principal
            // Certificates are keyed by subject because a certificate's issuer name equals its
            // CA's subject; several CAs may share one subject.
            val certificates = map[subjectX500Principal]
                    ?: LinkedHashSet<X509Certificate>().also {
                        map[subjectX500Principal] = it
                    }
            certificates += caCert
        }
        certificatesByIssuer = map
    }

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        return certificatesByIssuer[cert.issuerX500Principal]?.find {
            try {
                cert.verify(it.publicKey)
                true
            } catch (ignored: Exception) {
                false
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        other === this || other is TrustedCertificateIndex
                && other.certificatesByIssuer == certificatesByIssuer

    override fun hashCode(): Int = certificatesByIssuer.hashCode()
}
