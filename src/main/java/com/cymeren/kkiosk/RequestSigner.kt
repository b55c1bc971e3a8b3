/*
 * Builds request signatures by hashing a UTC ISO timestamp, the scanned values and an embedded
 * secret with SHA-256 into lowercase hex, and reports network availability through
 * isNetworkConnected.
 */
package com.cymeren.kkiosk

import android.content.Context
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.security.MessageDigest

class RequestSigner(val context: Context) {

    val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    val utcZone: ZoneId = ZoneId.of("UTC")

    // Helper: Generate UTC Timestamp in ISO format
    fun currentTimestamp(): String {
        // The offset prints as Z because the zone is UTC.
        return dateTimeFormatter.format(ZonedDateTime.ofInstant(Instant.ofEpochMilli(System.currentTimeMillis()), utcZone))
    }

    // Generate Hash: SHA-256(dateTimeString + concat(scanList) + secret), hex-encoded
    fun computeSignature(dateTimeString: String, scanList: List<String>): String {
        // The pieces are joined with no separator, so ["ab","c"] and ["a","bc"] produce the same
        // payload.
        val payload = listOf(
            dateTimeString,
            scanList.joinToString(""), // concat(scanList)
            HMAC_SECRET
        ).joinToString("").toByteArray(Charsets.UTF_8)

        val digest = MessageDigest.getInstance("SHA-256").digest(payload)
        // Each byte becomes two lowercase hex digits, so the 32-byte digest yields a 64-character
        // string.
        return digest.joinToString("") { "%02x".format(it) }
    }

    fun isNetworkAvailable(): Boolean {
        return isNetworkConnected(context)
    }

    companion object {
        private const val HMAC_SECRET = "<signing-secret>"
    }
}
