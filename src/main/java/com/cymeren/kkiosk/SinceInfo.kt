/*
 * Records from which version a requirement applies, with its level, severity, optional error code
 * and optional message, and renders this as one line of text.
 */
package com.cymeren.kkiosk

internal class SinceInfo(
    val version: VersionNumber,
    val level: ProtoRequirement.Level,
    val kind: BannerSeverity,
    val errorCode: Int?,
    val message: String?
) {
    class VersionNumber(
        val major: Int,
        val minor: Int,
        val patch: Int = 0
    ) {
        companion object {
            val LATEST = VersionNumber(256, 256, 256)
        }

        /**
         * A zero patch is left out: 1.4.0 prints as 1.4 and 1.4.2 prints as 1.4.2.
         */
        override fun toString(): String = when (patch) {
            0 -> "$major.$minor"
            else -> "$major.$minor.$patch"
        }

        /**
         * Equality and the hash both use all three parts, so 1.4 and 1.4.0 are equal and share a
         * hash.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VersionNumber) return false

            if (major != other.major) return false
            if (minor != other.minor) return false
            if (patch != other.patch) return false

            return true
        }

        override fun hashCode(): Int {
            var result = major
            result = 31 * result + minor
            result = 31 * result + patch
            return result
        }

    }

    /**
     * The level is never printed; with version 1.4, code 7 and message x the result is since 1.4,
     * the kind, then error 7: x, and a null code or message adds nothing.
     */
    override fun toString() = buildString {
        append("since ")

        append(version)
        append(' ')

        append(kind)
        append(errorCode?.let { error -> " error $error" }.orEmpty())
        append(message?.let { msg -> ": $msg" }.orEmpty())
    }
}
