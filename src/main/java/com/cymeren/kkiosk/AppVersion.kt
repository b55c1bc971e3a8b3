/*
 * Holds a three-part version whose parts must each be in 0..255, packed into one integer code that
 * alone drives ordering, equality and hashing.
 */
package com.cymeren.kkiosk

class AppVersion(val major: Int, val minor: Int, val patch: Int) : Comparable<AppVersion> {
    companion object {
        val DEFAULT = AppVersion(1, 3, 72)
    }

    val code: Int

    init {
        require(major in 0..255
                && minor in 0..255
                && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }

        // Each part takes one byte, so 1.3.72 gives 65536 + 768 + 72 = 66376.
        code = (major shl 16) + (minor shl 8) + patch
    }

    /**
     * Codes stay within 0..16777215, so the subtraction cannot overflow.
     */
    override fun compareTo(other: AppVersion) = code - other.code

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        other as? AppVersion ?: return false
        return code == other.code
    }

    override fun hashCode() = code

    override fun toString() = "$major.$minor.$patch"
}
